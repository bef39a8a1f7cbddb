// Stand-in for the AdMob SDK's Ad, which can't be had here: no ad service is rebuilt.
package com.google.ads;

public interface Ad {
}
