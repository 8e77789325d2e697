/*
 * Base fragment that keeps a reference to the application object and, on attach, restores the
 * signed-in account from the cache. The login is stored as JSON under the "login" key: saveLogin
 * writes it, onAttach parses it into account, and getAccount returns that parsed copy.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;


import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.base.LazyFragment;
import app.cache.CacheManager;

public class BaseFragment extends LazyFragment {

    public static final String TAG = "BaseFragment";

    public ReaderApplication application = null;
	public Account account;
	/**
	 * Fetched when the fragment object is constructed; both fields refer to the same CacheManager.
	 */
	public CacheManager cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
	public CacheManager cache = cacheStore;


    @Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initViews runs before onActivityCreated, and reads the application and the account
        application = (ReaderApplication) context.getApplicationContext();

        String login = this.cacheStore.getAsString("login");
		// A missing or blank login returns early and leaves account as it was: null for a new
		// fragment, or whatever an earlier attach parsed.
		if (login == null || login.trim().equals("")) {
			return;
		}
		account = Account.objectFromData(login);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the activity's application if the field is still null here.
        if (application == null) {
            application = (ReaderApplication) getActivity().getApplication();
        }
	}

	/**
	 * Reflects the login cached at the last attach; saveLogin does not update this field.
	 */
	public Account getAccount() {
        return account;
    }

	/** Stores the account's JSON as the signed-in account. */
	public void saveLogin(String json) {
		cacheStore.put("login", json);
	}
}
