package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for functions
 * 
 */
public class FunctionFactory {

    private static final Map<String, IFunction> functions = new HashMap<String, IFunction>();

    static {
        functions.put("id", IdentFunction.f);
        functions.put("id0", Ident0Function.f);
        functions.put("tanh", TanhFunction.f);
        functions.put("sinh", SinhFunction.f);
        functions.put("tansi", TansiFunction.f);
        functions.put("gausscdf", GaussCdfFunction.f);
        functions.put("square", SquareFunction.f);
        functions.put("exp", ExpFunction.f);
        functions.put("logistic", LogisticFunction.f);
    }

    /**
     * Returns a function by a given name
     * 
     * @param activationFunction name of the function
     * 
     * @return the function
     * @throws IllegalArgumentException if the name is unknown
     */
    public static IFunction getFunction(String activationFunction) {
        IFunction function = functions.get(activationFunction);
        if (function == null) {
            throw new IllegalArgumentException("Unknown function '"
                    + activationFunction + "'");
        }
        return function;
    }
}
