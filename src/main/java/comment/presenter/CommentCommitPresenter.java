/*
 * Submits a comment by posting the given parameters to a fixed endpoint and reports the outcome to
 * a CommitView. The view shows loading when the request starts and hides it after every success or
 * failure.
 */
package comment.presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import comment.view.CommitView;
import app.base.presenter.BasePresenter;
import lib.log.Logger2;

public class CommentCommitPresenter implements BasePresenter{
	private static final String TAG = CommentCommitPresenter.class.getSimpleName();
    private CommitView view;

    public CommentCommitPresenter(CommitView view) {
        this.view = view;
    }

    /**
     * Nothing is released here, so the view stays referenced until the request's callbacks finish.
     */
    @Override
    public void detach() {
    }

    public void submitComment(HashMap params) {
    	RequestManager.getInstance().postRequestNoCheck(getSubmitUrl(), params, new ResultCallback<String>() {

    		@Override
    		public void onSuccess(String response) {
    			Logger2.info(TAG, TAG+"-commintComment-onSuccess-"+response);
    			try {
    				JSONObject jsonObject = new JSONObject(response);
    				boolean isSucess = jsonObject.getBoolean("success");
    				// A response that isn't valid JSON, or lacks success or noAudit, throws
    				// JSONException and is reported as (false, -1), the same values sent on
    				// network failure. Otherwise noAudit reaches the view as the second argument.
    				int noAudit = jsonObject.getInt("noAudit");
    				view.isCommitCommentSucess(isSucess, noAudit);
    			} catch (JSONException e) {
    				view.isCommitCommentSucess(false, -1);
    			}
    			view.hideLoading();

    		}

    		@Override
    		public void onStart() {
    			view.showLoading();
    		}

    		@Override
    		public void onFailure(String error) {
    			Logger2.info(TAG, TAG+"-commintComment-onFail-"+error);
    			view.isCommitCommentSucess(false, -1);
    			view.hideLoading();
    		}
    	});
    }


    
    public String getSubmitUrl(){
    	return "https://h5.reader.example/api/submitComment?";
    }
    
    
    
}
