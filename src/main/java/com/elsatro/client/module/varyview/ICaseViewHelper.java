/*
 * Declares a contract for swapping a case view in by layout id or view and restoring the data
 * view.
 */
package com.elsatro.client.module.varyview;

import android.content.Context;
import android.view.View;

/**
 * @描述 CaseView切换接口
 */

public interface ICaseViewHelper {

    View inflate(int caseId);

    void showCaseLayout(View caseView);

    void showCaseLayout(int caseId);

    void restoreLayout();

    Context getContext();

    View getCurrentView();

    View getDataView();
}
