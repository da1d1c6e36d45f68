/*
 * Runs NeuralNetworkEvaluator.main on the example model as from the command line. The first run
 * turns an input text file into one output value per data row, and the second prints the model's
 * variable names, captured from standard output.
 */
package com.siemens.sompc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the command line tool on the example model as a user does.
 */
public class NeuralNetworkEvaluatorTest
{
    private static final String MODEL = "example/model.xml";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * temperature is scaled with average 20 and variance 4, pressure normed to [1, 3]; hidden = tanh( W x + bias )
     * with W = ( 1 0; 0.5 -1 ), bias = ( 0.5, -0.5 ); output = 2 h0 - h1, scaled back with average 10 and
     * variance 9.
     */
    @Test
    public void evaluatesEachRowOfTheInputFileIntoTheOutputFile() throws Exception
    {
        final File in = mFolder.newFile( "in.txt" );
        // Not created here; the tool must create it.
        final File out = new File( mFolder.getRoot(), "out.txt" );
        // A comment line, a blank line, tab or space separators and surrounding blanks: only the
        // four value rows may produce output lines.
        Files.write( in.toPath(),
                     "# temperature pressure\n20\t1\n\n22 3\n18\t2\n  20 \t 1\n".getBytes( StandardCharsets.UTF_8 ) );

        NeuralNetworkEvaluator.main( new String[] { "-m", MODEL, "-i", in.getPath(), "-o", out.getPath() } );

        final List< String > lines = Files.readAllLines( out.toPath(), StandardCharsets.UTF_8 );
        // Row 2: (22 - 20) / 2 = 1 and (3 - 1) / 2 = 1, so h = (tanh(1.5), tanh(0.5 - 1 - 0.5)) =
        // (tanh 1.5, tanh -1), and the output is 3 · (2 tanh 1.5 + tanh 1) + 10.
        final double[] expected =
                { 3 * ( 2 * Math.tanh( 0.5 ) + Math.tanh( 0.5 ) ) + 10,
                  3 * ( 2 * Math.tanh( 1.5 ) + Math.tanh( 1 ) ) + 10,
                  3 * ( 2 * Math.tanh( -0.5 ) - Math.tanh( -1.5 ) ) + 10,
                  3 * ( 2 * Math.tanh( 0.5 ) + Math.tanh( 0.5 ) ) + 10 };
        assertEquals( expected.length, lines.size() );
        for ( int i = 0; i < expected.length; ++i )
            assertEquals( expected[i], Float.parseFloat( lines.get( i ) ), 1e-5 );
    }

    @Test
    public void metainfoPrintsTheInputAndOutputNamesInOrder() throws Exception
    {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final PrintStream stdout = System.out;
        // Captures standard output in a buffer; the finally block puts the real stream back even
        // if main fails.
        System.setOut( new PrintStream( buffer, true, "UTF-8" ) );
        try
        {
            NeuralNetworkEvaluator.main( new String[] { "--model", MODEL, "--metainfo" } );
        }
        finally
        {
            System.setOut( stdout );
        }
        // Line ends are normalised so the expected text holds on any platform.
        assertEquals( "Input variables:\n[0] temperature\n[1] pressure\n\nOutput variables:\n[0] flow\n\n",
                      buffer.toString( "UTF-8" ).replace( System.lineSeparator(), "\n" ) );
    }
}
