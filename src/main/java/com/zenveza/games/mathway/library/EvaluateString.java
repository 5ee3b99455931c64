package com.zenveza.games.mathway.library;

import java.util.Stack;

/**
 * Evaluates an infix expression of non-negative integers, + - * / and parentheses, using two
 * stacks, in int arithmetic.
 */
public class EvaluateString {

    public static int evaluate(String expression) {
        char[] tokens = expression.toCharArray();

        // Stack for numbers: 'values'
        Stack<Integer> values = new Stack<Integer>();

        // Stack for Operators: 'ops'
        Stack<Character> ops = new Stack<Character>();

        for (int i = 0; i < tokens.length; i++) {
            // Current token is whitespace, skip it
            if (tokens[i] == ' ')
                continue;

            // Current token is a number, push it to stack for numbers
            if (tokens[i] >= '0' && tokens[i] <= '9') {
                StringBuffer sbuf = new StringBuffer();
                // There may be more than one digits in number
                while (i < tokens.length && tokens[i] >= '0' && tokens[i] <= '9')
                    sbuf.append(tokens[i++]);
                // A run of digits that overflows int makes parseInt throw NumberFormatException.
                values.push(Integer.parseInt(sbuf.toString()));
                // Steps back one place because the digit loop has already moved past the number
                // and the for loop will advance again.
                i--;
                continue; // Continue to next token after processing the 'number'
            }

            // Current token is an opening brace, push it to 'ops'
            if (tokens[i] == '(') {
                ops.push(tokens[i]);
                continue; // Continue to next token
            }

            // Closing brace encountered, solve entire brace
            if (tokens[i] == ')') {
                // An unmatched ')' empties ops and peek throws EmptyStackException.
                while (ops.peek() != '(') {
                    values.push(applyOp(ops.pop(), values.pop(), values.pop() ));
                }
                ops.pop(); // Removing the opening brace '('
                continue; // Continue to next token
            }

            // Current token is an operator.
            if (tokens[i] == '+' || tokens[i] == '-' ||
                    tokens[i] == '*' || tokens[i] == '/') {
                // While top of 'ops' has same or greater precedence to current
                // token, which is an operator. Apply operator on top of 'ops'
                // to top two elements in values stack
                while (!ops.empty() && hasPrecedence(tokens[i], ops.peek())){
                    // The first pop is the right operand and is passed as a, so applyOp computes b
                    // - a and b / a.
                    values.push(applyOp(ops.pop(), values.pop(), values.pop() ));
                }

                // Push current token to 'ops'.
                ops.push(tokens[i]);
            }
        }

        // All tokens are processed, now apply all remaining
        // 'ops' to remaining values
        while (!ops.empty()){
            values.push(applyOp(ops.pop(), values.pop(), values.pop() ));
        }
        return values.pop();
    }

    /**
     * a is the right operand and b the left: applyOp('-', 2, 5) gives 3. Any other character gives
     * 0.
     */
    public static int applyOp(char op, int a, int b) {
        switch (op) {
            case '+':
                return a + b;
            case '-':
                return b - a;
            case '*':
                return a * b;
            case '/':
                if (a == 0)
                    throw new UnsupportedOperationException("Cannot divide by zero");
                // Integer division truncates toward zero: 7 / 2 gives 3.
                return b / a;
        }
        return 0;
    }

    // Check if operator on top of 'ops' has same or greater precedence to 'op'
    public static boolean hasPrecedence(char op, char op2) {
        // If op2 is parentheses return false
        if (op2 == '(' || op2 == ')')
            return false;
        // If op is '*' or '/' and op2 is '+' or '-', op2 has lower precedence
        if ((op == '*' || op == '/') && (op2 == '+' || op2 == '-'))
            return false;
        else
            return true;
    }
}
