// Stand-in for Google Mobile Ads RewardItem (not the real library): an empty marker interface.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
