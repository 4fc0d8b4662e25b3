package app.ads.loader;

/**
 * AdManager's name for the default ad unit keys; every member is AdConfigKeys'.
 */
public class AdUnitIds extends AdConfigKeys {
}
