package tb;

/** One special effect of the effect panel's list: its id, colour, name and icon. */
public class EffectItem {
    public int id;
    public int color;
    public String name;
    public int icon;
}
