package ads.mediation.adapter;

public abstract class PageIndexBadge {
    /**
     * One shared adapter, created once when this class is first loaded.
     */
    public static final AdCallbackAdapter instance = new AdCallbackAdapter(0);
}
