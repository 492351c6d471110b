package nh;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad rule config in effect, built from an ad config answer (or the bundled asset when fromAsset
 * is true): the per-network data and switches, the global config, the event levels to report, the
 * config version, the revenue thresholds of the top-x levels and the placements' rules.
 */
public final class RemoteConfigLevels {

    public final boolean fromAsset;
    public final int configVersion;
    public final HashMap<Integer, AdnData> adnConfigs = new HashMap<>();
    public final HashMap<Integer, Boolean> adnSwitch = new HashMap<>();
    /** The same maps under the names AdConfigHolder reads. */
    public final HashMap<Integer, AdnData> platformData = adnConfigs;
    public final HashMap<Integer, Boolean> platformDataSwitch = adnSwitch;
    public final GlobalConfig globalConfig;
    public final Set<Integer> enabledLevels = new HashSet<>();
    /** Highest first; MultiActionTask gives the first one reached the level size - index. */
    public final List<Double> revenueThresholds = new ArrayList<>();
    private final List<AdPlacementData> placements = new ArrayList<>();

    public RemoteConfigLevels(AdConfigRsp rsp, boolean fromAsset) {
        this.fromAsset = fromAsset;
        AdConfigRsp.AdConfigData data = rsp != null ? rsp.getAdConfigData() : null;
        if (data == null) {
            configVersion = 0;
            globalConfig = null;
            return;
        }
        configVersion = data.getVersion();
        globalConfig = data.getGlobalConfig();
        if (data.getAdns() != null) {
            for (AdnData adn : data.getAdns()) {
                if (adn != null) adnConfigs.put(adn.getAdnId(), adn);
            }
        }
        if (data.getAdnSwitch() != null) adnSwitch.putAll(data.getAdnSwitch());
        if (data.getEventLevels() != null) enabledLevels.addAll(data.getEventLevels());
        if (data.getRevenueThresholds() != null) revenueThresholds.addAll(data.getRevenueThresholds());
        if (data.getPlacements() != null) placements.addAll(data.getPlacements());
    }

    /**
     * The rule of the placement for this network type; a rule without network types serves any type.
     * Null when the placement or a fitting rule is missing.
     */
    public AdPlacementData.AdPlacementRule findRule(String placementId, int networkType) {
        for (AdPlacementData placement : placements) {
            if (placement == null || placementId == null || !placementId.equals(placement.getPlacementId())
                    || placement.getRules() == null) {
                continue;
            }
            AdPlacementData.AdPlacementRule any = null;
            for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
                if (rule == null) continue;
                List<Integer> types = rule.getNetworkTypes();
                if (types == null || types.isEmpty()) {
                    if (any == null) any = rule;
                } else if (types.contains(networkType)) {
                    return rule;
                }
            }
            return any;
        }
        return null;
    }

    public AdPlacementData.AdPlacementRule getPlacementRule(String placementId, int networkType) {
        return findRule(placementId, networkType);
    }
}
