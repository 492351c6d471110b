/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), class FxViewHolder.
 * Why a stand-in: per the project brief no registry available here serves this library. The app
 * carries its own copy of FloatingX's helper and controller code (packages fx.*, floating.*,
 * app.floating); only these public types of the library are needed, written from its callers.
 */
package com.petterp.floatingx.view;

import android.util.SparseArray;
import android.view.View;

public class FxViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public FxViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) views.put(id, view);
        }
        return view;
    }
}
