/*
 * Hosts the app's main tabbed screen: it builds a fragment tab host from Navigation's tab list,
 * picks the start tab from intent extras, and passes new intents, key presses and login broadcasts
 * to the current or all tab fragments. Login handling shares state across calls: doLogin, or a
 * login broadcast that arrives while paused, records mTargetTabIndex and sets mFromLogin, and the
 * next onResume switches to that tab and clears the flag. The activity also registers itself with
 * TBMainHost and adds a memory listener whose flag isLowMemory exposes. Repeated back or
 * volume-down presses may open an environment dialog that is loaded by reflection.
 */
package com.taobao.tao;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ali.watchmem.core.IJavaLowMemoryListener;
import com.ali.watchmem.core.WatchmemJavaMemoryManager;
import com.alibaba.poplayer.PopLayer;
import com.android.tools.ir.runtime.BundleIniter;
import com.taobao.android.nav.Nav;
import com.taobao.login4android.api.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.tao.navigation.Navigation;
import com.taobao.tao.navigation.NavigationTab;
import com.taobao.tao.navigation.TBFragmentTabHost;
import com.taobao.tao.util.SystemBarDecorator;
import com.taobao.tao.util.TBDialog;
import com.taobao.taobaocompat.R;
import com.taobao.uikit.immersive.ITBImmersive;
import com.ut.mini.UTAnalytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

@PopLayer.PopupAllowedFromFragment
@PopLayer.PopupOnlyManually
public class TBMainActivity extends AppCompatActivity implements TabHost.OnTabChangeListener, TBMain, ITBImmersive {
	private static final String TAG = "TBMainActivity";

	/**
	 * Extra key read first by getTargetTabIndex; a value here overrides the label extra.
	 */
	private static final String EXTRA_FRAGMENT_TAB_INDEX = "EXTRA_FRAGMENT_TAB_INDEX";

	private TBFragmentTabHost mTabHost;
	private LoginBroadcastReceiver mLoginReceiver;

	/**
	 * Tab that onResume selects while mFromLogin is set; its default is the first tab.
	 */
	private int mTargetTabIndex = 0;
	/**
	 * Set by doLogin and handleLoginBroadcast; consumed and cleared in onResume.
	 */
	private boolean mFromLogin = false;
	/**
	 * Set to true by the listener's j callback; nothing in this class resets it.
	 */
	private boolean mLowMemoryReceived = false;
	private IJavaLowMemoryListener mJavaMemListener;
	/**
	 * handleLoginBroadcast queues a tab change only while this is false.
	 */
	private boolean isResumed = false;

	@Override
    protected void onPause() {
		super.onPause();
		isResumed = false;
    }


	@Override
    protected void onResume() {
		isResumed = true;
		// Applies the tab choice recorded by doLogin or by a broadcast received while paused, then
		// clears the flag so later resumes keep whatever tab the user is on.
		if (mFromLogin) {
			mTabHost.setCurrentTab(mTargetTabIndex);
			mFromLogin = false;
		}
		super.onResume();
    }


	/**
	 * Resolves the start tab. An explicit index extra wins; otherwise a label string resource id
	 * maps to 0–4 in the order home, weitao, chat, cart, mytaobao. The result is -1 when there are
	 * no extras, neither extra is set, or the label is unknown. For example, extras holding only
	 * INTENT_FILTER_LABEL set to R.string.tb_tab_cart_title give 3.
	 */
	private int getTargetTabIndex(final Intent intent) {
		int targetTabIndex = -1;
		Bundle extraBundle = intent.getExtras();
		if (extraBundle == null) {
			return targetTabIndex;
		}

        targetTabIndex = extraBundle.getInt(EXTRA_FRAGMENT_TAB_INDEX, -1);

		if (-1 != targetTabIndex) {
			return targetTabIndex;
		}

        int tabLabelResId = extraBundle.getInt("INTENT_FILTER_LABEL", -1);

		if (-1 != tabLabelResId) {
		    if (tabLabelResId == R.string.tb_tab_home_title) {
		        targetTabIndex = 0;
		    } else if (tabLabelResId == R.string.tb_tab_weitao_title) {
		        targetTabIndex = 1;
		    } else if (tabLabelResId == R.string.tb_tab_chat_title) {
		        targetTabIndex = 2;
		    } else if (tabLabelResId == R.string.tb_tab_cart_title) {
		        targetTabIndex = 3;
		    } else if (tabLabelResId == R.string.tb_tab_mytaobao_title) {
		        targetTabIndex = 4;
		    }
		}
        
		return targetTabIndex;
	}


	/**
	 * Only on API level 28 does this read the activity's current theme id, by calling
	 * ContextThemeWrapper.getThemeResId through reflection. On other levels, or when any
	 * reflection step throws, it returns 0, and onCreate treats 0 as "skip the theme check".
	 */
	private int getThemeResId_2() {
		int tid = 0;
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
			return tid;
		}
		try {
			Method getThemeResMethod = ContextThemeWrapper.class.getMethod("getThemeResId");
			getThemeResMethod.setAccessible(true);
			tid = (Integer) getThemeResMethod.invoke(this);
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "Failed to get theme resource ID", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "Failed to get theme resource ID", e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Failed to get theme resource ID", e);
		} catch (InvocationTargetException e) {
			Log.e(TAG, "Failed to get theme resource ID", e);
		}
		return tid;
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			int themeResId = getThemeResId_2();
			// When the runtime theme differs from Theme_TBMainActivity, it is reapplied before
			// super.onCreate. Any Throwable is only logged, so startup goes on.
			if (themeResId != 0) {
				if (R.style.Theme_TBMainActivity != themeResId) {
					Log.e(TAG, "theme id not equals, themeResId=" + themeResId + ", styleId=" +R.style.Theme_TBMainActivity);
					setTheme(R.style.Theme_TBMainActivity);
				} else {
					Log.e(TAG, "theme id equals, styleId=" +R.style.Theme_TBMainActivity);
				}
			}
		} catch (Throwable e) {
			Log.e(TAG, "set theme failed:", e);
		}
		TBMainHost.getInstance().setMain(getContext());

		// On recreation from saved state, each Navigation tab's bundle name is passed to
		// BundleIniter.a before super.onCreate restores the fragments.
		if (null != savedInstanceState) {
			for (NavigationTab tab : Navigation.getTabs()) {
				BundleIniter.a(tab.getBundleName(), null);
			}
		}
		super.onCreate(savedInstanceState);
		try {
			// A failure here is only logged, leaving systemBarDecorator possibly null; the layout
			// is still set.
			systemBarDecorator = new SystemBarDecorator(this);
			systemBarDecorator.enableImmersiveStatusBar();
		} catch (Throwable e) {
			Log.e(TAG, "enableImmersiveStatusBar failed:", e);
		}
		// Order matters: the layout must exist before initTab looks up the tab host, and initTab
		// must run before setCurrentTab.
		setContentView(R.layout.tb_activity_main);
		observerLoginStatus();
		initTab();
		this.mTabHost.setCurrentTab(this.getTargetTabIndex(this.getIntent()));

		UTAnalytics.getInstance().getDefaultTracker().skipPage(this);

		/*
		 * 监测java层内存信息
		 */
		mJavaMemListener = new IJavaLowMemoryListener() {
			@Override
			public void j() {
				// The only writer of mLowMemoryReceived; once set it stays true for this activity
				// instance.
				Log.w(TAG, "java memory is low!");
				mLowMemoryReceived = true;
			}

			@Override
			public void k(long arg0, long arg1) {

			}
		};
		// Removed again in onDestroy, so the manager does not keep this activity after it is
		// destroyed.
		WatchmemJavaMemoryManager.instance().addJavaLowMemoryListener(mJavaMemListener);

    }



    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
		// Stored first so getIntent below, and any later caller, sees the new intent.
		setIntent(intent);

    	int targetTabIndex = -1;
    	// An intent without extras leaves the current tab and fragments untouched.
    	if (null != intent.getExtras()) {
    		targetTabIndex = this.getTargetTabIndex(this.getIntent());
    		this.mTabHost.setCurrentTab(targetTabIndex);
    		// then we notify the tab fragment of new intent
    		Fragment tabFragment = mTabHost.getCurrentFragment();
    		if (null != tabFragment && tabFragment instanceof TBBaseFragment) {
    			// check if it attached
    			Fragment existFragment = getSupportFragmentManager().findFragmentByTag(tabFragment.getTag());
    			if (null != existFragment) {
    				((TBBaseFragment)tabFragment).onNewIntent(intent);
    			}
    		}
    	}
    }

    protected void unObserverLoginStatus() {
		// No-op when observerLoginStatus never created a receiver.
		if(mLoginReceiver != null) {
			LoginBroadcastHelper.unregisterLoginReceiver(Globals.getApplication(), mLoginReceiver);
		}
	}

    @Override
    protected void onDestroy() {
    	// Undoes both registrations made in onCreate before the activity is torn down.
    	unObserverLoginStatus();

    	/**
    	 * 取消java层内存监控
    	 */
		WatchmemJavaMemoryManager.instance().removeJavaLowMemoryListener(mJavaMemListener);
    	super.onDestroy();
    }

    @Override
	public void onTabChanged(String tabId) {
	}

	@Override
	public boolean isLowMemory() {
		return mLowMemoryReceived;
	}

	/**
	 * 当前tabHost的容器
	 */
	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * @return tabHost
	 */
	@Override
	public TBFragmentTabHost getFragmentTabHost() {
		return mTabHost;
	}

	public Fragment getCurrentFragment() {
		if (mTabHost != null) {
			return mTabHost.getCurrentFragment();
		}
		return null;
	}
	
	/**
	 * 当前所属的activity的名称
	 */
	public String getName() {
		return TBMainActivity.class.getName();
	}
	
	public String getSimpleName() {
		return TBMainActivity.class.getSimpleName();
	}

    /**
     * Key handling runs in order. A finishing activity uses the default behaviour. Repeated back
     * or volume-down may open the debug dialog. For the first press, the current TBBaseFragment
     * can claim the key through onPanelKeyDown, which makes this method return false. Back on any
     * tab but the first returns to tab 0; back on tab 0 falls through to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(isFinishing()){
            return super.onKeyDown(keyCode, event);
        }
		if(showDebugSettings(keyCode, event)){
			return true;
		}
        if(event.getRepeatCount()<=0){
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof TBBaseFragment) {
                    if (((TBBaseFragment) fragment).onPanelKeyDown(keyCode, event)) {
                        return false;
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //backToHome
                if (getFragmentTabHost().getCurrentTab() != 0) {//不在首页
                    // Replaces the activity intent with the one Nav produces for the first tab's
                    // nav URL before switching to tab 0.
                    setIntent(Nav.f(this).k(Navigation.getTabs().get(0).getNavUrl()));
                    getFragmentTabHost().setCurrentTab(0);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else return super.onKeyDown(keyCode, event);

        }else{
            // Auto-repeated back events that showDebugSettings did not handle are consumed here.
            if(keyCode==KeyEvent.KEYCODE_BACK){
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
    }

	@Override
	public void doLogin() {
		// Acts only when the session is invalid. It starts login, then records the current tab and
		// flags the host, so the next onResume returns to this tab.
		if(!Login.checkSessionValid()) {
			Login.login(true);
			mFromLogin = true;
			if (mTabHost != null) {
				mTargetTabIndex = mTabHost.getCurrentTab();
				mTabHost.fromLogin(mFromLogin);
			}
		}
	}

	/**
	 * 检测登录状态
	 * @return true - 已登录
	 */
	@Override
	public boolean checkLogin() {
		return Login.checkSessionValid();
	}

    /**
     * Handles only auto-repeated back or volume-down events, and only when the env_switch string
     * resource is "1". It loads the controller class by name, constructs it with this activity,
     * and shows its root view in a TBDialog. Returns true only once the dialog is shown; any
     * reflection failure is printed and yields false.
     */
    protected boolean showDebugSettings(int keyCode, KeyEvent event) {
    	if ((event.getRepeatCount() > 0) && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			if(getString(R.string.env_switch).equals("1")){
				try {
					Class clazz = Class.forName("android.taobao.mulitenv.EnvironmentViewControler");
                    Method getRootVieMethod = clazz.getMethod("getRootView");
                    final Method exitMethod = clazz.getMethod("exit");
					Object o = clazz.getConstructor(Activity.class).newInstance(TBMainActivity.this);
                    final Object envController = o;
                    if (o != null) {
                        final TBDialog dialog = new TBDialog(TBMainActivity.this, -1, "环境设置", null, (View)getRootVieMethod.invoke(o), true);
                        dialog.setPositiveButton(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The positive button clears every entry in the "UUID" preferences
                                // before calling exit; the negative button only calls exit.
                                SharedPreferences mySharedPreferences = TBMainActivity.this.getApplicationContext().getSharedPreferences("UUID", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                editor.clear();
                                editor.commit();
                                try {
                                    exitMethod.invoke(envController);
                                } catch (IllegalAccessException e) {
                                } catch (InvocationTargetException e) {
                                }
                            }
                        });
                        dialog.setNegativeButton(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                try {
                                    exitMethod.invoke(envController);
                                } catch (IllegalAccessException e) {
                                } catch (InvocationTargetException e) {
                                }
                            }
                        });
                        dialog.show();
                        return true;
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

    	return false;
    }
	
	
	/**
	 * Adds one tab per Navigation entry in list order, so tab index i always matches
	 * Navigation.getTabs().get(i) and indicator view i. Null tab arguments become an empty Bundle.
	 * The host is also handed to Navigation before the tabs are added.
	 */
	protected void initTab() {
		mTabHost = (TBFragmentTabHost)findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.tbTabFragment);
		mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
		mTabHost.setOnTabChangedListener(this);

		Navigation.setTabHost(mTabHost);
		for (int i = 0; i < Navigation.getTabs().size(); i++) {
			NavigationTab tab = Navigation.getTabs().get(i);
			TabHost.TabSpec spec = mTabHost.newTabSpec(tab.getTabTag()).setIndicator(mTabHost.createIndicatorView(i));
			Bundle args = tab.getArguments() == null ? new Bundle() : tab.getArguments();
			mTabHost.addTab(spec, tab.getFragmentClass(), args);
		}
	}

	/**
	 * Rebuilds every tab but keeps the selected index; for example, if tab 2 is selected, the tabs
	 * are cleared and re-added, then tab 2 is selected again.
	 */
	public void restoreTabHost() {
		if (mTabHost != null) {
			int currentTab = mTabHost.getCurrentTab();
			mTabHost.clearAllTabs();
			initTab();
			mTabHost.setCurrentTab(currentTab);
		}
	}
	
	@Override
	public boolean isImmersiveStatus() {
		return true;
	}
	
	/**
	 * Set in onCreate; remains null if the decorator constructor threw.
	 */
	protected SystemBarDecorator systemBarDecorator;

	public class LoginBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null){
				return;
			}
			// Converts the broadcast's action string to a LoginAction by enum name, then hands it
			// to handleLoginBroadcast.
			LoginAction action = LoginAction.valueOf(intent.getAction());
			handleLoginBroadcast(action);
		}
	}

	public void handleLoginBroadcast(LoginAction action){
		if(action == null){
			return;
		}
		if (mTabHost == null) {
			return;
		}
		// While paused, only the tab for the next onResume is chosen: success keeps the current
		// tab; failure and logout choose tab 0. On cancel, a current tab that needs login falls
		// back to the last tab if that one does not need login, otherwise to 0. Example: current
		// tab 3 needs login and last tab 1 does not, so the target is 1. Each handled action sets
		// mFromLogin and notifies the host.
		if (!isResumed) {
			switch (action) {
				case NOTIFY_LOGIN_SUCCESS:
					mTargetTabIndex = mTabHost.getCurrentTab();
					mFromLogin = true;
					mTabHost.fromLogin(mFromLogin);
					break;
				case NOTIFY_LOGIN_FAILED:
				case NOTIFY_LOGOUT:
					mTargetTabIndex = 0;
					mFromLogin = true;
					mTabHost.fromLogin(mFromLogin);
					break;
				case NOTIFY_LOGIN_CANCEL:
					NavigationTab currentTab = Navigation.getTab(mTabHost.getCurrentTab());
					if (currentTab != null) {
						if (currentTab.isLoginRequired()) {
							NavigationTab lastTab = Navigation.getTab(mTabHost.getLastTab());
							if (lastTab != null) {
								if (lastTab.isLoginRequired()) {
									mTargetTabIndex = 0;
									mFromLogin = true;
									mTabHost.fromLogin(mFromLogin);
								} else {
									mTargetTabIndex = mTabHost.getLastTab();
									mFromLogin = true;
									mTabHost.fromLogin(mFromLogin);
								}
							} else {
								mTargetTabIndex = 0;
								mFromLogin = true;
								mTabHost.fromLogin(mFromLogin);
							}
						} else {
							mTargetTabIndex = mTabHost.getCurrentTab();
							mFromLogin = true;
							mTabHost.fromLogin(mFromLogin);
						}
					} else {
						mTargetTabIndex = 0;
						mFromLogin = true;
						mTabHost.fromLogin(mFromLogin);
					}
					break;
				default:
					break;
			}
                        
         }
		// Whether the activity is resumed or not, each TBBaseFragment held by the tab host
		// receives the action.
		ArrayList<Fragment> fragments = mTabHost.getFragments();
		if((fragments != null) && (fragments.size() > 0)) {
			for(Fragment fragment : fragments) {
				if(fragment instanceof TBBaseFragment){
					TBBaseFragment baseFragment = (TBBaseFragment)fragment;
					baseFragment.handleLoginAction(action);
				}
			}
		}
	}


	/*通知登录成功的广播接收器*/
	private void observerLoginStatus(){
		// Reuses an existing receiver and registers it on the application context; onDestroy
		// unregisters it.
		if(mLoginReceiver == null){
			mLoginReceiver = new LoginBroadcastReceiver();
		}
		LoginBroadcastHelper.registerLoginReceiver(Globals.getApplication(), mLoginReceiver);
	}

}
