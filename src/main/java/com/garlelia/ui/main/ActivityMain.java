/*
 * Hosts a single fragment container together with a right-side drawer menu and a footer and
 * toolbar controller. onCreate binds the views and builds the menu RecyclerView. It then either
 * adds the home fragment or restores the saved menu position, and loads the menu from the local
 * table, the server or both. onSuccess and onError are the request callbacks: they refill or
 * reload the menu and refresh the adapter on the UI thread. setFragment swaps the fragment and
 * highlights the matching row; menu rows pass their index and other callers pass -1, and
 * menuPosition indexes menu.menu while adapter positions are one higher because of the header row.
 */
package com.garlelia.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.WhiteApp;
import com.garlelia.data.items.ItemMenu;
import com.garlelia.data.items.elements.ElementMenu;
import com.garlelia.data.local.TableMenu;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.badge.FragmentBadge;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.login.FragmentLogin;
import com.garlelia.ui.web.FragmentWeb;
import com.garlelia.utils.FooterUtil;
import com.garlelia.utils.LocaleUtil;
import com.garlelia.utils.NetworkUtil;
import com.garlelia.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActivityMain extends ActivityBase implements RequestListener {

    @BindView(R.id.drawer_layout) public DrawerLayout drawer;
    @BindView(R.id.shell) View shell;

    /**
     * Footer and toolbar helper created in onCreate; fragments reach it through this public field,
     * so it is null until onCreate has run.
     */
    public FooterUtil controls;

    // *** Menu
    private AdapterMenu adapter;
    /**
     * Menu model shared by loadMenu, the request callbacks and setFragment. A fresh response
     * refills its list in place, while a server error replaces the whole object from the local
     * table.
     */
    private ItemMenu menu;
    /**
     * Index into menu.menu of the highlighted row; it is saved in the instance state so a
     * recreated activity highlights the same row.
     */
    private int menuPosition;
    private static final String STATE_MENU_POSITION = "menu_position";
    @BindView(R.id.coordinator) ViewGroup root;

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MENU_POSITION, menuPosition);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Footer colours are applied again on every resume with the negated light-theme flag, the
        // same call made after the group dialog and in FragmentMain.onCreate.
        controls.changeColor(!controls.isThemeLight());
    }

    /**
     * Preferences that receive the menu header image URL from each fresh server response.
     */
    private Prefs prefs = Prefs.getInstance();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ViewUtil.fixNavigationDrawer(drawer);

        // A transparent scrim leaves the content behind the open drawer undimmed.
        drawer.setScrimColor(Color.TRANSPARENT);

        controls = new FooterUtil(root, this)
                .showToolbar(true)
                .showFooterHome(true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new AdapterMenu(this);
        recyclerView.setAdapter(adapter);

        // On recreation the fragment manager brings back the previous fragment by itself, so only
        // the menu position is restored and the cached menu is preferred. On first start the home
        // fragment is added at index 0 and a fresh menu is always requested.
        if (savedInstanceState != null) {
            menuPosition = savedInstanceState.getInt(STATE_MENU_POSITION);
            loadMenu(false);
        } else {
            Fragment fragment = new FragmentHome();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.activity_frame, fragment)
                    .commit();

            menuPosition = 0;
            loadMenu(true);
        }

        // Close Footer when user touch anywhere but footer
        shell.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                controls.showOrHideFooter(true);
                // Returning false leaves the event unconsumed, so normal touch handling continues
                // after the footer call.
                return false;
            }
        });

        if (!NetworkUtil.isOnline(this)) {
            showMessage(R.string.no_internet);
        }

        // showDialog runs on every creation but returns early once a group has been chosen.
        showDialog();
    }

    /**
     * With active true (first start), the cached menu is shown if there is one and a fresh one is
     * always requested. With active false (restore), a request is made only when the cache is
     * empty. An empty cache gives an empty list rather than null, so onSuccess can clear and fill
     * it in place.
     */
    private void loadMenu(boolean active) {
        TableMenu tableMenu = TableMenu.getInstance();
        boolean empty = tableMenu.isTableEmpty("menu");

        if (active) {
            if (!empty) {
                menu = tableMenu.getMenu();
                notifyAdapter();
            } else {
                menu = new ItemMenu();
                menu.menu = new ArrayList<>();
            }
            makeMenuRequest();
        } else {
            if (empty) {
                menu = new ItemMenu();
                menu.menu = new ArrayList<>();
                makeMenuRequest();
            } else {
                menu = tableMenu.getMenu();
                notifyAdapter();
            }
        }
    }

    private void notifyAdapter() {
        if (menu != null) {
            // The saved position is flagged current before the list goes to the adapter; the
            // adapter copies the elements into its own list, so a full refresh follows.
            menu.menu.get(menuPosition).current = true;
            adapter.setData(menu.menu);
            adapter.notifyDataSetChanged();
        }
    }

    private void makeMenuRequest() {
        new RequestBase(this, ItemMenu.class).enqueueWithApiKey("https://service.example/service/menu.php");
    }

    public final void callMenu() {
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * position is the drawer row index, or -1 when the caller does not know it; with -1 the row is
     * looked up by class name and defaults to 0 when no row matches.
     */
    public final void setFragment(String className, Bundle args, int position) {
        if (className == null) return;

        // Спецкостыль на проверку авторизации
        if (className.equals(FragmentBadge.class.getName())) {
            Prefs prefs = Prefs.getInstance();
            // The badge screen needs all four stored credentials. If any is absent the login
            // fragment is shown instead, and the menu lookup below then uses the login class name.
            if (!prefs.has("login") || !prefs.has("password") || !prefs.has("name") || !prefs.has("qr_code")) {
                className = FragmentLogin.class.getName();
            }
        }

        if (!NetworkUtil.isOnline(this))
            showMessage(R.string.no_internet);

        // Если клик произошел не в боковом меню, то нужно найти позицию выбранного фрагмента
        if (position == -1) {
            position = findItemMenuPosition(className);
            notifyMenu(position);
        } else { // Если из бокового меню
            notifyMenu(position);
        }

        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_frame);
            // A new fragment is created when the current one is a different class, or when the
            // current one is the web fragment, so choosing a web entry is never skipped while a
            // web page is already shown.
            if (currentFragment.getClass().getName().equals(FragmentWeb.class.getName()) ||
                    !currentFragment.getClass().getName().equals(className)) {
                // The class is loaded without initialising it, so the Fragment type check runs
                // before any static code of an unrelated class.
                Class<?> fragmentClass = Class.forName(className, false, getClassLoader());
                if (!Fragment.class.isAssignableFrom(fragmentClass)) {
                    Timber.e("%s is not a fragment", className);
                    return;
                }
                Fragment fragment = (Fragment) fragmentClass.newInstance();

                // Going from web to web keeps the existing web fragment: it loads the new link
                // with the language parameter appended, and the instance created above is
                // discarded. Without args nothing changes.
                if (currentFragment.getClass().getName().equals(FragmentWeb.class.getName()) &&
                        fragment.getClass().getName().equals(FragmentWeb.class.getName())) {

                    if (args != null) {
                        String url = args.getString("link");
                        ((FragmentWeb) currentFragment).loadUrl(url + LocaleUtil.prepareLangParam(getApplicationContext()));
                    }
                } else {
                    if (args != null) {
                        fragment.setArguments(args);
                    }

                    // commitAllowingStateLoss lets the swap go ahead even after the activity state
                    // has been saved; a change made then may be lost if the activity is restored.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.activity_frame, fragment)
                            .commitAllowingStateLoss();
                }
            } else {
                // When the same non-web fragment is chosen again, nothing is replaced; the home
                // screen only collapses its sliding panel.
                if (currentFragment instanceof FragmentHome) {
                    ((FragmentHome) currentFragment).showHideSlidingPanel(false);
                }
            }

        } catch (ClassNotFoundException e) {
            Timber.e(e.toString());
        } catch (IllegalAccessException e) {
            Timber.e(e.toString());
        } catch (java.lang.InstantiationException e) {
            Timber.e(e.toString());
        }
    }

    /**
     * Linear search by class name that falls back to row 0 when no class matches, which also
     * covers an empty list.
     */
    private int findItemMenuPosition(String className) {
        List<ElementMenu> menuList = menu.menu;
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).className.equals(className)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Clears every row flagged current, remembering the last such index, then flags the new row
     * and refreshes both rows. Adapter positions are index + 1 because row 0 is the header: moving
     * from index 2 to 5 refreshes adapter rows 3 and 6. menuPosition is updated even when the list
     * is empty.
     */
    private void notifyMenu(int position) {
        menuPosition = position;

        List<ElementMenu> menuList = menu.menu;
        if (menuList.size() == 0) return;

        int currPosition = 0;
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).current) {
                menu.menu.get(i).current = false;
                currPosition = i;
            }
        }

        menu.menu.get(position).current = true;

        adapter.notifyItemChanged(currPosition + 1);
        adapter.notifyItemChanged(position + 1);
    }

    /**
     * If the badge screen is already shown, its init is called instead of replacing it; otherwise
     * setFragment may still redirect to login.
     */
    public void startBadge() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_frame);
        if (!currentFragment.getClass().getName().equals(FragmentBadge.class.getName())) {
            setFragment(FragmentBadge.class.getName(), null, -1);
        } else {
            ((FragmentBadge) currentFragment).init();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Results without a data Intent are ignored even with RESULT_OK; only request code 0 with
        // RESULT_OK opens the badge screen.
        if (result == null) return;

        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                startBadge();
            }
        }
    }


    @Override
    public void onSuccess(Object object, boolean fresh) {
        // Only fresh responses are applied.
        if (fresh) {
            // The image URL is stored for the adapter, which reads it from preferences when it
            // binds the header row.
            ItemMenu response = (ItemMenu) object;

            String menu_picture = response.menuImage;
            Timber.i("menu image is %s", menu_picture);
            prefs.putStr("menu_picture", menu_picture);
            menu.menu.clear();
            menu.menu.addAll(response.menu);

            // An empty response keeps the cached table and skips the adapter refresh.
            if (menu.menu.size() > 0) {
                TableMenu tableMenu = TableMenu.getInstance();
                // The table is rewritten from scratch so it matches the latest response.
                tableMenu.deleteAllItems("menu");

                for (int i = 0; i < menu.menu.size(); i++) {
                    tableMenu.addItem(menu.menu.get(i));
                }

                // A refreshed menu may be shorter than the one the position was chosen from.
                if (menuPosition < menu.menu.size())
                    menu.menu.get(menuPosition).current = true;
                menu.init();

                // Adapter updates are posted through runOnUiThread, so they run on the UI thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(menu.menu);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onError(@StringRes int stringId) {
        // On failure the cached menu, if there is one, replaces the in-memory menu; with an empty
        // cache the current menu is kept.
        Timber.e(getString(stringId));

        // Берем из базы
        TableMenu tableMenu = TableMenu.getInstance();
        if (!tableMenu.isTableEmpty("menu")) {
            menu = tableMenu.getMenu();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyAdapter();
                }
            });
        }
    }

    /**
     * Asks once for the user group. After a choice has been confirmed, later launches only resend
     * the token, and only when one is stored.
     */
    private void showDialog() {
        final Prefs prefs = Prefs.getInstance();

        // show only once
        if (prefs.getBool("user_type_chosen"))
        {
            if (prefs.has("token"))
            {
                WhiteApp.sendTokenToServer();
            }
            return;
        }

        // A default group is written before the dialog, so a value exists even if the user presses
        // OK without changing the selection; the preselected item is the last entry of the array.
        prefs.putInt("user_type", 4);

        final String[] users = getResources().getStringArray(R.array.users);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please, choose group:");
        // The dialog cannot be cancelled, so it stays up until OK sets user_type_chosen.
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.putBool("user_type_chosen", true);
                        WhiteApp.sendTokenToServer();

                        controls.changeColor(!controls.isThemeLight());

                        dialog.dismiss();
                    }
                });

        builder.setSingleChoiceItems(users, users.length - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int group) {
                // Each selection at once overwrites the stored group with the selected index in
                // the users array.
                prefs.putInt("user_type", group);
            }
        });

        builder.create().show();
    }
}
