package unnamed;

/**
 * Option keys for a target's name (a String) and its class (a Class), both with a null default.
 */
public interface TargetConfig extends ReadableOptions
{
    public static final OptionKey OPTION_TARGET_NAME = new OptionKey("camerax.core.target.name", String.class, null);
    public static final OptionKey OPTION_TARGET_CLASS = new OptionKey("camerax.core.target.class", Class.class, null);
}
