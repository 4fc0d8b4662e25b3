package lib.compat.state;

/**
 * Turns a task status kept as 1 (pending), 2 (running) or 3 (finished) into its ordinal, 0 to 2.
 */
public final class EnumOrdinals {

    public static int ordinal(int status) {
        // Example: status 3 gives 2. Values outside 1 to 3 pass through unchecked.
        return status - 1;
    }
}
