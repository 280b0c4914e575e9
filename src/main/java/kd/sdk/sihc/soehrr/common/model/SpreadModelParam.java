/*
 * Carries the form view, client proxy, spread control key and selector that spreadsheet operations
 * need, plus a sheet manager derived from the view on demand. Set the view before the first
 * getSheetManager call, since the manager is built from whatever view is present at that moment.
 */
package kd.sdk.sihc.soehrr.common.model;

import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.internal.SheetManager;
import kd.sdk.sihc.soehrr.common.internal.SpreadSelector;

@SdkPublic
public class SpreadModelParam {
    private IFormView view;
    private SheetManager sheetManager;
    private IClientViewProxy proxy;
    private String spreadKey;
    private SpreadSelector selector;

    public SpreadSelector getSelector() {
        return selector;
    }

    public void setSelector(SpreadSelector selector) {
        this.selector = selector;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public SheetManager getSheetManager() {
        // A non-null result is cached, so a later setView leaves the old manager in place unless
        // setSheetManager replaces it.
        if (sheetManager == null) {
            sheetManager = SheetManager.getSheetFromView(view);
        }
        return sheetManager;
    }

    public void setSheetManager(SheetManager sheetManager) {
        this.sheetManager = sheetManager;
    }

    public IClientViewProxy getProxy() {
        return proxy;
    }

    public void setProxy(IClientViewProxy proxy) {
        this.proxy = proxy;
    }

    public String getSpreadKey() {
        return spreadKey;
    }

    public void setSpreadKey(String spreadKey) {
        this.spreadKey = spreadKey;
    }
}
