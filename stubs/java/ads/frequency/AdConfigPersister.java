/*
 * Stand-in for the jalvator ad SDK's hand-over of a newly loaded ad config to its frequency layer
 * (named ads.frequency.AdConfigPersister in the sources), called by ads.config.AdRuleManager and
 * ConfigResponseCallback after a load.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Nothing to keep: the config itself is already stored by AdRuleManager ("key_ad_request_data"),
 * and the frequency helpers read the rules from AdRuleManager.
 */
package ads.frequency;

import android.content.Context;

import nh.RemoteConfigLevels;

public final class AdConfigPersister {
    public static void save(Context context, RemoteConfigLevels config) {
    }
}
