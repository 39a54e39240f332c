package net.fenrania.missyou.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.google.android.material.navigation.NavigationView;

import net.fenrania.missyou.R;

/**
 * Each id is looked up in source and assigned to the same-named field of MainActivity. Those
 * fields must stay non-private and keep these names.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {

        target.navigationView = c_2.b(source, R.id.navigation_view,
                "field 'navigationView'", NavigationView.class);

        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);

        target.mDrawer = c_2.b(source, R.id.drawer_layout,
                "field 'mDrawer'", DrawerLayout.class);

        target.adContainer = c_2.b(source, R.id.ad_container,
                "field 'adContainer'", RelativeLayout.class);
    }
}
