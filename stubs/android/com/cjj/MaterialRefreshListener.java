/*
 * Stand-in for com.cjj.MaterialRefreshListener of the MaterialRefreshLayout library (not served by
 * any registry here). Only the members the app calls: onRefresh, and onRefreshLoadMore whose
 * default does nothing, so screens without load-more leave it out.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    /** Called when the user pulls the content down past the header, or on autoRefresh(). */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Called when the user pulls up at the bottom of the content. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
