/*
 * Runs d0 on service.n before the lookup, then takes n.c, checks it with zznv.i and returns count
 * called with first, second and third in order. Any exception from these steps propagates out of
 * call().
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznv;

import java.util.concurrent.Callable;

public final class QueryStatsCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final zzic service;

    public QueryStatsCallable(zzic service, String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.service = service;
    }

    @Override
    public final Object call() throws Exception {
        this.service.n.d0();
        NewsListFragment newsListFragment = this.service.n.c;
        zznv.i(newsListFragment);
        return newsListFragment.count(this.first, this.second, this.third);
    }
}
