package ads.mediation.adapter;

public abstract class PageIndexBadge {
    /**
     * One shared adapter, created once when this class is first loaded.
     */
    public static final AdCallbackAdapter instance = new AdCallbackAdapter(0);

    /** Activities created and not yet destroyed. */
    public static int activityCount;

    /** Activities started and not yet stopped; 0 means the app is in the background. */
    public static int startedCount;

    /** The last activity created or resumed; cleared when the last one is destroyed. */
    public static android.app.Activity currentActivity;
}
