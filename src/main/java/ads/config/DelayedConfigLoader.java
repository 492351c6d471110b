/*
 * Posted by loadConfig after the randomized background delay; when run, it logs and starts a fetch
 * through fetchRemoteConfig.
 */
package ads.config;

import com.jalvator.ads.admanager.log.AdLog;

public final class DelayedConfigLoader implements Runnable {
    public final AdRuleManager configManager;

    public DelayedConfigLoader(AdRuleManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public final void run() {
        AdLog.d("framework", "后台整点初始化控制，结束");
        configManager.fetchRemoteConfig(null);        // 拉取远程最新配置
    }
}
