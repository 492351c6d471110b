/*
 * Runs d0 on service.n first, then reads n.c, passes it to zznv.i and returns the result of query
 * with first, second and third. Exceptions from any of these steps propagate to whoever invokes
 * call().
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznv;

import java.util.concurrent.Callable;

public final class QueryPropertiesCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final zzic service;

    public QueryPropertiesCallable(zzic service, String first, String second, String third) {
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
        return newsListFragment.query(this.first, this.second, this.third);
    }
}
