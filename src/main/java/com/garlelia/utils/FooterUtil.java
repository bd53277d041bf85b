/*
 * Builds the bottom footer and the top toolbar inside a caller-given root view, and turns their
 * taps into fragment switches on ActivityMain. showFooterHome and showToolbar inflate a layout,
 * wire its click listeners and append it to the root with full-width params, aligned bottom or
 * top. This only works when the root is a FrameLayout or a RelativeLayout. The footer fields are
 * set only by showFooterHome, so changeColor, showOrHideFooter, changeFooterVisibility and
 * toggleFooter must run after it. Footer state lives in the per-instance footerHomeIsShown flag
 * and in the static classname, which showOrHideFooter reads to decide whether a toggle is allowed.
 */
package com.garlelia.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlelia.Constants;
import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.ui.badge.FragmentBadge;
import com.garlelia.ui.favorites.FragmentFavorites;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.login.FragmentLogin;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.schedule.FragmentMySchedule;
import com.garlelia.ui.web.FragmentWeb;

public final class FooterUtil {

    private final AppCompatActivity activity;
    private final ViewGroup root;
    /**
     * Flipped by showOrHideFooter and set directly by toggleFooter. While it is true, the alpha
     * animation on w ends fully transparent.
     */
    private boolean footerHomeIsShown = false;
    private LayoutInflater inflater;
    private View footerHome;
    private ImageView imgBadge;
    private ImageView imgHome;
    private ImageView imgEvent;
    private ImageView imgSearch;
    private TextView favorites;
    private TextView contacts;
    private FloatingActionButton w;
    private View jumperHorizontal;
    private View jumperVertical;
    private View jumperVerticalContacts;
    /**
     * Static, so the fragment name last given to changeFooterVisibility is shared by every
     * FooterUtil instance. It stays null until first set.
     */
    private static String classname;
    private TextView badge;
    /**
     * Fixed at 0 by the constructor, so the footer margins and its vertical translation all
     * resolve to 0 px.
     */
    private final int offset;

    /**
     * Alignment codes understood by addAlignment.
     */
    private static final int ALIGN_TOP = 0;
    private static final int ALIGN_BOTTOM = 1;

    @SuppressWarnings("all")
    public FooterUtil(ViewGroup rootView, AppCompatActivity activity) {
        if (rootView == null) {
            throw new IllegalArgumentException("A non-null root view must be provided");
        }
        this.activity = activity;
        this.offset = 0;
        // The activity is not null-checked, so a null activity throws here when the inflater
        // service is fetched.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = rootView;
    }

    public FooterUtil showFooterHome(boolean isLightTheme) {

        // Inflated without attaching, so the layout params built below decide how it sits in root.
        footerHome = inflater.inflate(R.layout.footer_home, root, false);
        w = footerHome.findViewById(R.id.w);
        // Must come after w is looked up, because showOrHideFooter animates it. With no classname
        // set and the flag false, this first call flips the flag to true.
        showOrHideFooter(false);

        imgBadge = footerHome.findViewById(R.id.imgBadge);
        // Hides the footer at once, even when the host is not an ActivityMain, and then opens the
        // badge fragment.
        imgBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerHome.setVisibility(View.GONE);
                if(activity instanceof ActivityMain){
                    ((ActivityMain) activity).setFragment(FragmentBadge.class.getName(), null, -1);
                }
            }
        });

        imgHome = footerHome.findViewById(R.id.imgHome);
        // This listener and the ones below act only when the host is an ActivityMain; otherwise
        // the tap does nothing.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ActivityMain) {
                    ((ActivityMain) activity).setFragment(FragmentHome.class.getName(), null, -1);
                }
            }
        });

        imgEvent = footerHome.findViewById(R.id.imgEvent);
        imgEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ActivityMain) {
                    ((ActivityMain) activity).setFragment(FragmentMySchedule.class.getName(), null, -1);
                }
            }
        });

        imgSearch = footerHome.findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The web fragment receives the page to load under the "link" key.
                Bundle args = new Bundle();
                args.putString("link", "https://www.garlelia.info/brandlist/f_brand_list.php");

                if (activity instanceof ActivityMain) {
                    ((ActivityMain) activity).setFragment(FragmentWeb.class.getName(), args, -1);
                }
            }
        });

        favorites = footerHome.findViewById(R.id.favorites);
        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ActivityMain) {
                    ((ActivityMain) activity).setFragment(FragmentFavorites.class.getName(), null, -1);
                }
            }
        });

        contacts = footerHome.findViewById(R.id.contacts);
        // Opens the same favorites fragment as the favorites tab, but with show_contacts set to
        // true.
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ActivityMain) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_contacts", true);
                    ((ActivityMain) activity).setFragment(FragmentFavorites.class.getName(), bundle, -1);
                }
            }
        });

        jumperHorizontal = footerHome.findViewById(R.id.jumper_horizontal);
        jumperVertical = footerHome.findViewById(R.id.jumper_vertical);
        jumperVerticalContacts = footerHome.findViewById(R.id.jumper_vertical_contacts);

        // Null for any root other than FrameLayout or RelativeLayout. The footer is then never
        // added, although its listeners are already wired and the toggle has already run.
        ViewGroup.LayoutParams params = getParams();
        if (params == null) return this;
        // Both supported params types extend MarginLayoutParams, so this cast holds whenever
        // params is non-null.
        if (activity instanceof ActivityMain) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, -offset, 0, offset);
        }
        footerHome.setLayoutParams(params);
        // Mutates the object already set on footerHome. addView(view, index) uses the view's own
        // params, so the bottom alignment still applies. Index -1 appends the footer as the last
        // child.
        addAlignment(params, ALIGN_BOTTOM);
        root.addView(footerHome, -1);

        return this;
    }

    public FooterUtil showToolbar(boolean enableMenu) {
        // Follows the same flow as showFooterHome, this time for the toolbar: inflate, wire the
        // listeners, then append it aligned to the top.
        View toolbar = inflater.inflate(R.layout.toolbar, root, false);

        final ImageView hamburger = toolbar.findViewById(R.id.hamburger);
        hamburger.setVisibility(enableMenu ? View.VISIBLE : View.GONE);
        if (enableMenu) {
            hamburger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof ActivityMain) {
                        ((ActivityMain) activity).callMenu();
                    }
                }
            });

            // Unchecked cast: with enableMenu true, the activity must be an ActivityMain, or a
            // ClassCastException is thrown here.
            DrawerLayout drawer = ((ActivityMain) activity).drawer;
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, 0, 0) {
                public void onDrawerClosed(View view) {
                    activity.supportInvalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    activity.supportInvalidateOptionsMenu();
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    // Moves the hamburger left as the drawer opens. A 300 px wide drawer at
                    // slideOffset 0.5 shifts it by -150 px.
                    float moveFactor = (drawerView.getWidth() * slideOffset);
                    hamburger.setTranslationX(-moveFactor);
                }
            };

            // Replaces any drawer listener set earlier, so afterwards only this toggle receives
            // drawer events.
            drawer.setDrawerListener(toggle);
        }

        View title = toolbar.findViewById(R.id.white);
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity instanceof ActivityMain) {
                    ((ActivityMain) activity).setFragment(FragmentHome.class.getName(), null, -1);
                }
            }
        });

        ViewGroup.LayoutParams params = getParams();
        if (params == null) return this;
        addAlignment(params, ALIGN_TOP);
        // Params are passed explicitly here, whereas showFooterHome sets them on the view first.
        root.addView(toolbar, -1, params);

        return this;
    }

    /**
     * Unknown alignment codes, and params of other layout types, are left untouched.
     */
    private void addAlignment(ViewGroup.LayoutParams params, int alignment) {
        switch (alignment) {
            default:
                break;
            case ALIGN_TOP:
                if (params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
                    // This break skips the RelativeLayout check once FrameLayout params have been
                    // handled.
                    break;
                }
                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                break;
            case ALIGN_BOTTOM:
                if (params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
                    break;
                }
                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                break;
        }
    }

    /**
     * Builds full-width, wrap-height params of the root's own layout type so that addView accepts
     * them.
     */
    private ViewGroup.LayoutParams getParams() {
        if (root instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (root instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        return null;
    }

    /**
     * Static helper. Null entries are skipped, and each remaining view gets the colour as a tint
     * over its image.
     */
    public static void applyTintedColor(int color, ImageView... imageViews) {
        for (ImageView iv : imageViews) {
            if (iv != null) iv.setColorFilter(color);
        }
    }

    /**
     * Needs showFooterHome to have run first. In the light theme, w gets a dark background with a
     * white ripple and tint, the three tabs get dark backgrounds, favorites and contacts get white
     * text, and the separators are white. The dark theme switches to a white background for w,
     * light tab backgrounds, dark gray text and black separators.
     */
    public void changeColor(boolean isLightTheme) {
        if (isLightTheme) {
            w.clearColorFilter();
        } else {
            w.setColorFilter(new ColorMatrixColorFilter(Constants.NEGATIVE));
        }

        w.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(activity, isLightTheme
                        ? R.color.login_background_dark
                        : android.R.color.white)
        ));
        w.setRippleColor(ContextCompat.getColor(activity, isLightTheme ? android.R.color.white : R.color.login_background_dark));
        w.setColorFilter(ContextCompat.getColor(activity, isLightTheme ? android.R.color.white : R.color.login_background_dark));

        imgBadge.setBackgroundColor(ContextCompat.getColor(activity, isLightTheme
                ? R.color.login_background_dark
                : R.color.login_background_light));

        favorites.setBackgroundColor(ContextCompat.getColor(activity, isLightTheme
                ? R.color.login_background_dark
                : R.color.login_background_light));
        favorites.setTextColor(isLightTheme ? Color.WHITE : Color.DKGRAY);

        contacts.setBackgroundColor(ContextCompat.getColor(activity, isLightTheme
                ? R.color.login_background_dark
                : R.color.login_background_light));

        contacts.setTextColor(isLightTheme ? Color.WHITE : Color.DKGRAY);

        jumperHorizontal.setBackgroundColor(isLightTheme ? Color.WHITE : Color.BLACK);
        jumperVertical.setBackgroundColor(isLightTheme ? Color.WHITE : Color.BLACK);
        jumperVerticalContacts.setBackgroundColor(isLightTheme ? Color.WHITE : Color.BLACK);
    }

    public void changeFooterVisibility(String classname) {
        // Stores the name, forces the flag to true and then toggles it, so the flag always ends
        // false and w fades from transparent to opaque.
        FooterUtil.classname = classname;
        footerHomeIsShown = true;
        showOrHideFooter(false);
    }

    public boolean isThemeLight() {
        // Only a stored user_type of 1 counts as light. A missing value defaults to 4 and reads as
        // not light.
        return Prefs.getInstance().getInt("user_type", 4) == 1;
    }

    /**
     * Toggles footerHomeIsShown only when allowed. For the login or badge fragment, or for any
     * fragment when onInstance is true, it acts only while the flag is true, so it can only switch
     * the flag to false. Otherwise it always toggles. Example: flag false and classname the login
     * fragment, so it returns at once.
     */
    public void showOrHideFooter(boolean onInstance) {
        if (classname != null && (classname.equals(FragmentLogin.class.getName()) ||
                classname.equals(FragmentBadge.class.getName()))) {
            if (!footerHomeIsShown) return;
        } else {
            if (onInstance) {
                if (!footerHomeIsShown) return;
            }
        }

        footerHomeIsShown = !footerHomeIsShown;

        // Animate translation Y
        footerHome.animate().translationY(footerHomeIsShown ? offset : 0).start();

        // Below KitKat, w is also removed from layout while the flag is true, in addition to the
        // fade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            w.setVisibility(footerHomeIsShown ? View.GONE : View.VISIBLE);
        }

        // A true flag fades w from opaque to transparent, and a false one from transparent to
        // opaque, over 300 ms.
        Animation animation = new AlphaAnimation(footerHomeIsShown ? 1F : 0F, !footerHomeIsShown ? 1F : 0F);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (FragmentLogin.class.getName().equals(classname)) {

                } else if (FragmentBadge.class.getName().equals(classname)) {

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        w.startAnimation(animation);
    }

    /**
     * Sets visibility and the flag directly, with no animation and no classname check. A later
     * showOrHideFooter starts from this flag.
     */
    public void toggleFooter(boolean isVisible) {
        footerHome.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        footerHomeIsShown = isVisible;
    }
}
