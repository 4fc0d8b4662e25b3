package app.drawing.tools;

/**
 * Stateless listener that ignores every value, so one shared INSTANCE is enough.
 */
public final class IntChangeNoOpListener implements e.g.a.e_2 {

    public static final IntChangeNoOpListener INSTANCE = new IntChangeNoOpListener();

    @Override
    public final void a(int value) {
        // no operation
    }
}
