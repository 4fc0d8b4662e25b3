// Stand-in for the MoPub Facebook adapter (com.mopub.mobileads.FacebookAdapterConfiguration): only
// its class name is used.
package com.mopub.mobileads;

public class FacebookAdapterConfiguration {
}
