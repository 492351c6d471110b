package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout news_report.
 */
public final class NewsReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id a; null when the layout lacks it. */
  public LinearLayout a;

  /** Looked up by id b; null when the layout lacks it. */
  public LinearLayout b;

  /** Looked up by id c; null when the layout lacks it. */
  public LinearLayout c;

  /** Looked up by id d; null when the layout lacks it. */
  public LinearLayout d;

  /** Looked up by id e; null when the layout lacks it. */
  public LinearLayout e;

  /** Looked up by id f; null when the layout lacks it. */
  public LinearLayout f;

  /** Looked up by id g; null when the layout lacks it. */
  public LinearLayout g;

  /** Looked up by id h; null when the layout lacks it. */
  public AppCompatTextView h;

  /** Looked up by id i; null when the layout lacks it. */
  public AppCompatTextView i;

  /** Looked up by id j; null when the layout lacks it. */
  public AppCompatTextView j;

  /** Looked up by id k; null when the layout lacks it. */
  public AppCompatImageView k;

  /** Looked up by id l; null when the layout lacks it. */
  public AppCompatImageView l;

  /** Looked up by id m; null when the layout lacks it. */
  public AppCompatTextView m;

  /** Looked up by id n; null when the layout lacks it. */
  public View n;

  /** Looked up by id o; null when the layout lacks it. */
  public LinearLayout o;

  /** Looked up by id p; null when the layout lacks it. */
  public LinearLayout p;

  /** Looked up by id q; null when the layout lacks it. */
  public LinearLayout q;

  public NewsReportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.a = ViewBindings.findChildViewById(rootView, R.id.a);
    this.b = ViewBindings.findChildViewById(rootView, R.id.b);
    this.c = ViewBindings.findChildViewById(rootView, R.id.c);
    this.d = ViewBindings.findChildViewById(rootView, R.id.d);
    this.e = ViewBindings.findChildViewById(rootView, R.id.e);
    this.f = ViewBindings.findChildViewById(rootView, R.id.f);
    this.g = ViewBindings.findChildViewById(rootView, R.id.g);
    this.h = ViewBindings.findChildViewById(rootView, R.id.h);
    this.i = ViewBindings.findChildViewById(rootView, R.id.i);
    this.j = ViewBindings.findChildViewById(rootView, R.id.j);
    this.k = ViewBindings.findChildViewById(rootView, R.id.k);
    this.l = ViewBindings.findChildViewById(rootView, R.id.l);
    this.m = ViewBindings.findChildViewById(rootView, R.id.m);
    this.n = ViewBindings.findChildViewById(rootView, R.id.n);
    this.o = ViewBindings.findChildViewById(rootView, R.id.o);
    this.p = ViewBindings.findChildViewById(rootView, R.id.p);
    this.q = ViewBindings.findChildViewById(rootView, R.id.q);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.news_report, null, false);
    return bind(root);
  }

  @NonNull
  public static NewsReportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsReportBinding((LinearLayout) rootView);
  }
}
