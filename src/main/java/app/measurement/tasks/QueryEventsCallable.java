/*
 * call() runs d0 on service.n before anything else, then fetches the NewsListFragment n.c and
 * checks it with zznv.i. It returns query with the three strings in their stored order. Any
 * exception from these steps is thrown out of call().
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznv;

import java.util.concurrent.Callable;

public final class QueryEventsCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final zzic service;

    public QueryEventsCallable(zzic service, String first, String second, String third) {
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
