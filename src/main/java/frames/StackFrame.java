/*
 * Links a suspended frame to the frame that called it.
 */
package frames;

public interface StackFrame {
    StackFrame getCallerFrame();
}
