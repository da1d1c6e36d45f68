package com.siemens.sompc;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.Switch;
import com.siemens.ctic4.nn.NeuralNet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Locale;

import org.jdom.JDOMException;

/**
 * Simple command line tool to evaluate neural networks given a model file and a file of input tuples.
 */
public class NeuralNetworkEvaluator
{
    /**
     * Parses the command line parameters with the JSAP API.
     * 
     * @param args the command line arguments as passed into the main function.
     * @return the result of the parsed configuration as produced by the JSAP API.
     */
    private static JSAPResult parseConfig( final String[] args )
    {
        final JSAP config = new JSAP();
        final FlaggedOption in =
                new FlaggedOption( "in" ).setStringParser( JSAP.STRING_PARSER ).setShortFlag( 'i' ).setLongFlag( "in" );
        in.setHelp( "Specifies the input file. (default: stdin)" );
        final FlaggedOption out =
                new FlaggedOption( "out" ).setStringParser( JSAP.STRING_PARSER ).setShortFlag( 'o' )
                        .setLongFlag( "out" );
        out.setHelp( "Specifies the output file. (default: stdout)" );
        final FlaggedOption model =
                new FlaggedOption( "model" ).setStringParser( JSAP.STRING_PARSER ).setRequired( true )
                        .setShortFlag( 'm' ).setLongFlag( "model" );
        model.setHelp( "Specifies the model file." );
        final Switch metainfo = new Switch( "metainfo" ).setLongFlag( "metainfo" );
        metainfo.setHelp( "Displays the input and output variables in the correct order and stops then the program "
                + "without processing the input data." );

        JSAPResult result = null;
        try
        {
            config.registerParameter( in );
            config.registerParameter( out );
            config.registerParameter( model );
            config.registerParameter( metainfo );
            result = config.parse( args );
            if ( result.success() )
                return result;
        }
        catch ( final JSAPException e )
        {
            // Falls through to printing the usage and help text.
        }
        System.err.println();
        // Null only when registering a parameter threw, in which case just the usage and help text
        // are printed.
        if ( result != null )
        {
            final Iterator< String > errs = result.getErrorMessageIterator();
            while ( errs.hasNext() )
                System.err.println( "Error: " + errs.next() );
        }
        System.err.println();
        System.err.println( "Usage: java -jar SoftSensor.jar " + config.getUsage() );
        System.err.println();
        System.err.println( config.getHelp() );
        System.exit( 1 );
        // Not reached, since exit does not return, but the method must still end in a return.
        return null;
    }


    /**
     * Reads and evaluates a neural network according to the command line parameters.
     * 
     * @param args the command line arguments.
     * @throws JDOMException if the model file cannot be parsed.
     * @throws IOException if an I/O problem occurs.
     * @throws ClassNotFoundException if the model cannot be created.
     * @throws InstantiationException if the model cannot be created.
     * @throws IllegalAccessException if the model cannot be created.
     */
    public static void main( final String[] args ) throws JDOMException, IOException, ClassNotFoundException,
            InstantiationException, IllegalAccessException
    {
        // Set first so that model loading and every later step run with the US default locale.
        Locale.setDefault( Locale.US );
        // Never null here, because parseConfig exits the process when parsing fails.
        final JSAPResult config = parseConfig( args );

        // Open the model file.
        final String model = config.getString( "model" );
        // The model is loaded before the metainfo check, so both modes need a readable model file.
        final NeuralNet nn = NeuralNet.createFromSennModelFile( model );

        // If the metainfo option is set, print the names of the input and output variables.
        if ( config.getBoolean( "metainfo" ) )
        {
            System.out.println( "Input variables:" );
            String[] names = nn.getInputs().getVariableNames();
            // The printed index is the column position of that variable in each input line.
            for ( int i = 0, size = names.length; i < size; ++i )
                System.out.println( "[" + i + "] " + names[i] );
            System.out.println();

            System.out.println( "Output variables:" );
            names = nn.getOutputs().getVariableNames();
            // The printed index is the column position of that value in each output line.
            for ( int i = 0, size = names.length; i < size; ++i )
                System.out.println( "[" + i + "] " + names[i] );
            System.out.println();
        }
        else
        {
            // Process the input file.
            final String input = config.getString( "in", null );
            final BufferedReader in =
                    ( input == null ) ? new BufferedReader( new InputStreamReader( System.in ) )
                                      : new BufferedReader( new FileReader( input ) );
            final String output = config.getString( "out", null );
            // Output is buffered without auto-flush, so nothing may appear until the writer is
            // closed.
            final PrintWriter out =
                    ( output == null ) ? new PrintWriter( System.out ) : new PrintWriter( new File( output ) );
            try
            {
                processNet( nn, in, out );
            }
            finally
            {
                // Closing flushes the buffered results, including those written before an
                // exception.
                out.close();
                in.close();
            }
        }
    }


    /**
     * Processes one file of input tuples according to the network.
     * 
     * @param nn the neural net, loaded from a file.
     * @param in the reader providing the lines of the input file.
     * @param out the PrintWriter used to output the computed data.
     * @throws IOException if an I/O problem occurs.
     */
    private static void processNet( final NeuralNet nn, final BufferedReader in, final PrintWriter out )
            throws IOException
    {
        // Buffer to store the input data.
        final float[] data = new float[nn.getInputs().size()];

        // Process the input one line at a time.
        for ( String line; ( line = in.readLine() ) != null; )
        {
            // Ignore empty lines and comment lines starting with '#'.
            if ( line.trim().isEmpty() || line.startsWith( "#" ) )
                continue;
            // Only the first data.length tokens are read and extra ones are ignored. Fewer tokens
            // or a non-numeric token throws and ends the whole run. Only a '#' in the first column
            // marks a comment. The buffer is fully overwritten for each line, so no values carry
            // over.
            final String[] split = line.trim().split( "\\s+" );

            // Parse the input data:
            for ( int i = 0, size = data.length; i < size; ++i )
                data[i] = Float.parseFloat( split[i] );

            // Do the recall of the neural network.
            final float[] output = nn.fullRecall( data );

            // Print the recall result output.
            for ( int i = 0, size = output.length; i < size; ++i )
            {
                // Values are tab-separated with no trailing tab, and there is one output line per
                // data line.
                if ( i != 0 )
                    out.print( '\t' );
                out.print( output[i] );
            }
            out.println();
        }
    }
}
