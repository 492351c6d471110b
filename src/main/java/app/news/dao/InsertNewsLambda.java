/*
 * Holds a dao, a News and two flags so that an insert-or-update can be passed around as a
 * one-argument function. invoke treats its argument as the Kotlin continuation and forwards all
 * four values with it to NewsDao.DefaultImpls.insertOrUpdate, returning that call's result
 * unchanged. Nothing runs before invoke.
 */
package app.news.dao;

import kotlin.coroutines.Continuation;

import com.zaldatix.android.brivobex.model.News;

import kotlin.jvm.functions.Function1;

public final class InsertNewsLambda implements Function1 {

    public final com.zaldatix.android.brivobex.db.NewsDaoImpl dao;

  public final News news;

  public final boolean hasImg;

  public final boolean updateTitle;

  public InsertNewsLambda(com.zaldatix.android.brivobex.db.NewsDaoImpl dao,
                          News news,
                          boolean hasImg,
                          boolean updateTitle) {
    this.dao = dao;
    this.news = news;
    this.hasImg = hasImg;
    this.updateTitle = updateTitle;
  }

  @Override
  public final Object invoke(Object continuation) {
    return com.zaldatix.android.brivobex.db.NewsDao.DefaultImpls.insertOrUpdate(this.dao, this.news,
            this.hasImg, this.updateTitle, (Continuation) continuation);
  }

}
