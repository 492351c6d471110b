/*
 * Decides whether an ad instance is blocked from requesting, sorts candidates by weighted eCPM,
 * and moves per-platform try levels between instances after each request result.
 * checkFrequencyBlock runs four checks in order and writes the first hit into the caller's reason
 * buffer. adjustTryLayer updates the counters of the level bean whose instance matches
 * layerInstanceId. It then promotes that level to the previous ad in the group list through
 * moveToPreviousLayer, demotes it to the next ad, or just stores the updated bean. Level beans are
 * read and written through AppConfig2, keyed by placement, platform and level index.
 */
package ads.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.wf.CloudSmithV2Bean;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import app.config.AppConfig2;

import ads.config.AdRuleManager;

/**
 * 广告频控拦截判断、排序以及梯度级别调整
 */
public final class AdTryLayerHelper {

    /**
     * Set to true by moveToPreviousLayer and by the demote path whenever a level is reassigned to
     * another instance. This class only ever sets it.
     */
    public static boolean levelChanged;

    /**
     * 按 weightEcpm 降序排序
     *
     * @param platformId1To5 为 true 时，两者平台均为 4 则视为相等
     */
    public static List<OptAdInfoInner> sortByEcpm(List<OptAdInfoInner> datas, boolean platformId1To5) {
        // Sorts the given list in place and returns the same reference. A null list returns null.
        if (datas == null) {
            return null;
        }
        final boolean finalPlatformId1To5 = platformId1To5;
        Collections.sort(datas, new Comparator<OptAdInfoInner>() {

            @Override
            public final int compare(OptAdInfoInner lhs, OptAdInfoInner rhs) {
                // With the flag set, two platform-4 entries compare as equal instead of by eCPM.
                if (finalPlatformId1To5) { // 两者平台均为 4 时保持原顺序
                    if (lhs != null && lhs.getPlatformId() == 4
                            && rhs != null && rhs.getPlatformId() == 4) {
                        return 0;
                    }
                }

                // Null entries count as eCPM 0. The sign of rhs minus lhs gives descending order:
                // for example, lhs 1.0 and rhs 2.5 give 1.5, so rhs sorts first.
                double reduceValue = (rhs != null ? rhs.getWeightEcpm() : 0) - (lhs != null ? lhs.getWeightEcpm() : 0);
                if (reduceValue > 0) {
                    return 1;
                } else if (reduceValue < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return datas;
    }

    /**
     * 命中任一频控条件时记录原因并返回 true<br>
     * return true: 拦截广告，不允许该平台请求<br>
     * return false: 不拦截广告，允许该平台请求
     */
    public static boolean checkFrequencyBlock(Context context, String placementId, OptAdInfoInner optAdInfoInner, StringBuilder renderBlockReason) {
        // The checks run in this order and stop at the first hit. An instance is therefore added
        // at most once per call to the reason text, as "instanceId:reason,".
        if (AdFrequencyHelper.shouldLimitPlatformRequest(context, optAdInfoInner)) {
            renderBlockReason.append(optAdInfoInner.getInstanceId()).append(":").append("platform_req").append(",");
            return true;
        }

        if (InstanceFailHelper.isInstanceFailed(context, optAdInfoInner)) {
            renderBlockReason.append(optAdInfoInner.getInstanceId()).append(":").append("ins_fail").append(",");
            return true;
        }

        // This check is inverted: the instance is blocked when isInstanceRequested returns false.
        if (!InstanceRequestHelper.isInstanceRequested(context, optAdInfoInner)) {
            renderBlockReason.append(optAdInfoInner.getInstanceId()).append(":").append("ins_req").append(",");
            return true;
        }

        AdUtils adUtils = AdUtils.getInstance();
        boolean frequences = adUtils.isShowFrequencyLimited(optAdInfoInner);
        if (frequences) {
            renderBlockReason.append(optAdInfoInner.getInstanceId()).append(":").append("ins_show_frequency").append(",");
            return true;
        }

        return false;
    }

    /**
     * 广告请求结果返回后调整梯度级别
     *
     * @param context 上下文
     * @param optAdInfoInner 请求的广告渠道信息
     * @param layerInstanceId 与档位配置比对的实例 id
     * @param success 请求是否成功
     */
    public static void adjustTryLayer(Context context, OptAdInfoInner optAdInfoInner,
                                      long layerInstanceId, UUID ruleId, boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        // Does nothing for a null ad, a placement without a rule, or a rule without groups.
        AdPlacementData.AdPlacementRule adPlacementRule = AdRuleManager.getInstance().getPlacementRule(context, optAdInfoInner.getPlacementId());
        if (adPlacementRule == null) {
            return;
        }

        List<GroupData> groups = adPlacementRule.getGroups();
        if (groups == null || groups.isEmpty()) {
            return;
        }

        for (int i = 0; i < groups.size(); i++) {

            GroupData groupData = groups.get(i);
            if (groupData == null) {
                continue;
            }

            // Only groups whose first ad is non-null and on the same platform as the requested ad
            // are considered. Groups with empty or null ad lists are skipped.
            if (groupData.getAdList() != null && !groupData.getAdList().isEmpty()) {
                // 只处理首个广告与当前平台相同的广告组
                if (groupData.getAdList().get(0) == null ||
                        groupData.getAdList().get(0).getPlatformId() != optAdInfoInner.getPlatformId()) {
                    continue;
                }
            } else {
                continue;
            }

            // 未开启梯度时直接返回
            if (groupData.getAdGroupSetting() == null
                    || groupData.getAdGroupSetting().getTryLayerEnable() == 0){
                // This return ends the whole method. A matching group with try levels turned off
                // therefore also stops later groups from being examined.
                return;
            }

            // The group setting is non-null here.
            List<Integer> tryLayerIndices = groupData.getAdGroupSetting().getTryLayerIndices();
            // The number of try levels equals the size of tryLayerIndices. With none configured,
            // the level loop does not run.
            int tryLayer = tryLayerIndices != null ? tryLayerIndices.size() : 0;
            for (int level = 0; level < tryLayer; level++) {
                CloudSmithV2Bean levelInfo = AppConfig2.getLevelBean(optAdInfoInner.getPlacementId(), optAdInfoInner.getPlatformId(), level);
                // Only the level whose stored instance equals layerInstanceId is updated.
                // layerInstanceId and the requested ad's instance can differ.
                if (levelInfo != null && levelInfo.getInstanceId() == layerInstanceId) { // 当前档位的实例
                    // Stays 0 if the requested instance is not in the list, so any move then
                    // starts from the first ad.
                    int position = 0; // 找到当前 instanceId 在广告池中的位置
                    for (int j = 0, len = groupData.getAdList().size(); j < len; j++) {
                        if (groupData.getAdList().get(j) == null) {
                            continue;
                        }
                        if (groupData.getAdList().get(j).getInstanceId() == optAdInfoInner.getInstanceId()) {
                            position = j;
                            break;
                        }
                    }

                    // 获取详细配置信息
                    tryLayerIndices = groupData.getAdGroupSetting().getTryLayerIndices();
                    tryLayer = tryLayerIndices != null ? tryLayerIndices.size() : 0;
                    int requestThreshold = groupData.getAdGroupSetting().getRequestThreshold();
                    int promoteThreshold = groupData.getAdGroupSetting().getPromoteThreshold();
                    int demoteThreshold = groupData.getAdGroupSetting().getDemoteThreshold();
                    // Each ratio is its threshold divided by requestThreshold, so promote 7 over
                    // request 10 gives 0.7. A zero or negative result falls back to 0.7 for
                    // promotion and 0.3 for demotion.
                    double promoteRatio = promoteThreshold / (double)requestThreshold;
                    double demoteRatio = demoteThreshold / (double)requestThreshold;
                    promoteRatio = promoteRatio <= 0 ? 0.7 : promoteRatio;
                    demoteRatio = demoteRatio <= 0 ? 0.3 : demoteRatio;
                    levelInfo.setLevelInfo(requestThreshold, promoteRatio, demoteRatio);

                    int levelCount = level + 1;
                    String placementId = optAdInfoInner.getPlacementId();
                    // The bean's counters are updated here, before needLevelUp and needLevelDown
                    // read them.
                    if (success) {
                        levelInfo.onRequestSuccess();
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + levelCount + "档 请求成功，当前请求次数：" + levelInfo.getRequestCount());
                    } else {
                        levelInfo.onRequestFailed();
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + levelCount + "档请求失败，当前请求次数：" + levelInfo.getRequestCount());
                    }

                    // On promotion, the current level moves to the ad just before position and is
                    // marked protected. Each later level is then shifted up behind it.
                    if (levelInfo.needLevelUp()) {
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + levelCount +"档 发生升级");

                        // 当前档位前移到上一个实例
                        position = moveToPreviousLayer(context, adPlacementRule, groupData.getAdList(),
                                position, placementId, optAdInfoInner.getPlatformId(), level, true);
                        // Moves past the instance now holding this level so later levels are
                        // searched only after it.
                        position = position + 1;

                        // 依次调整后续档位对应的实例
                        List<OptAdInfoInner> adList = groupData.getAdList();
                        Integer platformId = optAdInfoInner.getPlatformId();
                        Integer lvlIdx = level;
                        // For each later level m, its stored instance is searched for from
                        // position onward. When found, it is moved one place up and the next
                        // search starts after it, so the levels stay in list order. A level with
                        // no bean searches for -1.
                        for(int m = lvlIdx + 1; m < tryLayer; m++){
                            CloudSmithV2Bean lvlBean = AppConfig2.getLevelBean(placementId, platformId, m);
                            long lvlInsId = -1;
                            if(lvlBean != null){
                                lvlInsId = lvlBean.getInstanceId();
                            }
                            // The search stops before the last element, so an instance in the last
                            // slot is never moved here.
                            for (int j = position, len = adList.size(); j < len-1; j++) {
                                if(lvlInsId == adList.get(j).getInstanceId()){
                                    moveToPreviousLayer(context, adPlacementRule, adList, j,
                                            placementId, platformId, m, false);
                                    position = j+1;
                                    break;
                                }
                            }
                        }

                        // This break leaves only the level loop; the group loop goes on to later
                        // groups.
                        break;
                    } else if (levelInfo.needLevelDown()) {
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + levelCount +"档 发生降级");
                        List<OptAdInfoInner> adList = groupData.getAdList();
                        List<Integer> tryLayerIndxs = groupData.getAdGroupSetting().getTryLayerIndices();

                        Integer platformId = optAdInfoInner.getPlatformId();
                        Integer lvlIdx = level;
                        long lvlInsId = optAdInfoInner.getInstanceId();

                        // When the current ad is one of the last two in the list, there is no room
                        // to demote it, so level 0 is reset from tryLayerIndices instead.
                        if(position >= adList.size()-2){
                            // 已接近列表末尾：把指定梯度位置上的实例设为第0档
                            if (tryLayerIndxs != null) {
                                int idxSize = tryLayerIndxs.size();
                                if(idxSize > 0){
                                    // Picks the last index when there are one or two entries and
                                    // the second-to-last otherwise. For example, indices [0, 3, 6]
                                    // give a position0 of 1, so the ad at list index 3 becomes
                                    // level 0.
                                    int position0 = idxSize - 1;
                                    if(idxSize >= 3){
                                        position0 = idxSize - 2;
                                    }
                                    OptAdInfoInner optAdInfoInner0 = adList.get(tryLayerIndxs.get(position0));
                                    if(optAdInfoInner0 != null){
                                        AdTryLayerHelper.saveLevelBean(placementId, platformId, 0,
                                                optAdInfoInner0.getInstanceId(), false);

                                    }

                                }
                            }

                        }else{
                            // 下一个实例不是下一档期望的实例时，把它设为当前档
                            CloudSmithV2Bean lvlBean = AppConfig2.getLevelBean(placementId, platformId, lvlIdx+1);
                            long level1InsId = -1;
                            if(lvlBean != null){
                                level1InsId = lvlBean.getInstanceId();
                            }
                            // The next ad takes over the current level unless it already holds
                            // level+1's instance; in that case nothing is saved.
                            OptAdInfoInner optAdInfoInner1 = adList.get(position+1);
                            if(optAdInfoInner1 != null && optAdInfoInner1.getInstanceId() != level1InsId){

                                OptAdInfoInner optAdInfoCur = adList.get(position);
                                if(optAdInfoCur != null){
                                    adPlacementRule.getRuleId();
                                    String extraInfo = adPlacementRule.getAdExtraInfo().info;
                                }

                                AdTryLayerHelper.saveLevelBean(placementId, platformId, lvlIdx,
                                        optAdInfoInner1.getInstanceId(), false);
                                levelChanged = true;
                            }
                        }
                        break;
                    }else{
                        // The level was neither promoted nor demoted, so the bean with its updated
                        // counters is stored back for the same level.
                        AppConfig2.putLevelBean(optAdInfoInner.getPlacementId(),
                                optAdInfoInner.getPlatformId(), level, levelInfo);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Returns the position that holds this level after the move. Example: with list [A, B, C],
     * position 2, level 1 and level 0 holding A, B differs from A, so level 1 is saved as B and 1
     * is returned. Had level 0 held B, nothing would change and 2 would be returned.
     */
    public static int moveToPreviousLayer(Context context, AdPlacementData.AdPlacementRule adPlacementRule, List<OptAdInfoInner> advList,
                                            int position,String placementId,Integer platformId, Integer levelCount, boolean needProtect){
        // The first ad has no predecessor, so it cannot be promoted further.
        if(position == 0){
            return position;
        }
        // 上一个实例不是上一档期望的实例时，把它设为当前档
        CloudSmithV2Bean lvlBean = AppConfig2.getLevelBean(placementId, platformId, levelCount - 1);
        long level1InsId = -1;
        if(lvlBean != null){
            level1InsId = lvlBean.getInstanceId();
        }
        OptAdInfoInner optAdInfoInner1 = advList.get(position-1);
        if(optAdInfoInner1 != null && optAdInfoInner1.getInstanceId() != level1InsId){

            OptAdInfoInner optAdInfoCur = advList.get(position);
            if(optAdInfoCur != null){

                adPlacementRule.getRuleId();

                String extraInfo = adPlacementRule.getAdExtraInfo().info;

            }

            AdTryLayerHelper.saveLevelBean(placementId, platformId, levelCount,
                    optAdInfoInner1.getInstanceId(), needProtect);
            levelChanged = true;
            return position -1;
        }
        return position;
    }

    /**
     * 保存配置 cs 配置信息
     *
     * @param placementId 广告位 Id
     * @param platformId 广告商 Id
     * @param lvlIdx 当前广告商梯度索引
     * @param insId 当前优先级 instanceId
     * @param protect 是否需要保护
     */
    public static void saveLevelBean(String placementId, Integer platformId, Integer lvlIdx, long insId, boolean protect) {
        // Each save writes a newly built bean for the level, replacing whatever was stored there.
        // The protect flag is set only when protect is true.
        CloudSmithV2Bean bean = new CloudSmithV2Bean();
        bean.setInfo(placementId, platformId, insId);
        if(protect){
            bean.setNeedProtect(true);
        }
        AppConfig2.putLevelBean(placementId, platformId, lvlIdx, bean);
    }
}
