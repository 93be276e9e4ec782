// Stand-in for the old AdMob SDK (com.google.ads): anything that shows an ad.
package com.google.ads;

public interface Ad {
}
