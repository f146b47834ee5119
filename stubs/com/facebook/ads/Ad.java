// Stand-in for Facebook Audience Network (the served SDK loads its code from a dex file at run time,
// which a JVM cannot do): any ad of the network.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
