/*
 * call() first runs d0 on service.n, so that step always comes before the lookup. It then takes
 * n.c, passes it through zznv.i and returns count with first, second and third in that order.
 * Exceptions from any step propagate to whoever invokes call().
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznv;

import java.util.concurrent.Callable;

public final class QueryCountCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final zzic service;

    public QueryCountCallable(zzic service, String first, String second, String third) {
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
