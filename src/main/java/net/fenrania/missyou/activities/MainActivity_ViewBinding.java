/*
 * Binds MainActivity's four view fields by id from a source view and nulls them on unbind. Each
 * lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws with the given
 * field description when the view is missing or has another type.
 */
package net.fenrania.missyou.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import net.fenrania.missyou.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view,
                "field 'navigationView'", NavigationView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);

        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout,
                "field 'mDrawer'", DrawerLayout.class);

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container,
                "field 'adContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here, because the first call cleared target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigationView = null;
        target.toolbar = null;
        target.mDrawer = null;
        target.adContainer = null;
    }
}
