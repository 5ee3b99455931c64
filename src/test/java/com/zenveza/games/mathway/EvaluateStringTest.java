/*
 * Checks integer expression evaluation: * and / bind tighter than + and -, operators of the same
 * level fold left to right, parentheses group, spaces are skipped and division truncates.
 */
package com.zenveza.games.mathway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenveza.games.mathway.library.EvaluateString;

import org.junit.Test;

public class EvaluateStringTest {

    @Test
    public void evaluatesWithPrecedenceParenthesesAndIntegerDivision() {
        assertEquals(11, EvaluateString.evaluate("3+4*2"));
        assertEquals(14, EvaluateString.evaluate("(3+4)*2"));
        // This folds left to right: (10-6)-3 = 1, not 10-(6-3) = 7.
        assertEquals(1, EvaluateString.evaluate("10-6-3"));
        assertEquals(6, EvaluateString.evaluate("8-6/3"));
        assertEquals(3, EvaluateString.evaluate("7/2"));
        assertEquals(15, EvaluateString.evaluate("12/4*5"));
        assertEquals(110, EvaluateString.evaluate("10 * ( 12 - 1 )"));
    }

    @Test
    public void divisionByZeroThrows() {
        // A zero divisor, reached after evaluating the parentheses, raises
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> EvaluateString.evaluate("4/(2-2)"));
    }
}
