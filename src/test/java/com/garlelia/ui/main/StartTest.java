/*
 * Launches the app from its start and checks that it lands on ActivityMain with FragmentHome in
 * activity_frame. It also checks that TableMenu holds the server's nine menu entries. The drawer's
 * adapter adds a header and a footer to these entries, so 9 entries give 11 items.
 */
package com.garlelia.ui.main;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.local.TableMenu;
import com.garlelia.ui.home.FragmentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher hands on to ActivityMain with FragmentHome and the server's menu. */
    @Test
    public void launcherOpensHomeWithTheServersMenu() {
        Activity activity = Start.launch();

        assertTrue(activity instanceof ActivityMain);
        assertTrue(((ActivityMain) activity).getSupportFragmentManager()
                .findFragmentById(R.id.activity_frame) instanceof FragmentHome);
        int entries = TableMenu.getInstance().getMenu().menu.size();
        assertEquals(9, entries);
        RecyclerView drawerList = activity.findViewById(R.id.recycler_view);
        // header, one row an entry, footer
        assertEquals(entries + 2, drawerList.getAdapter().getItemCount());
    }
}
