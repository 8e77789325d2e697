/*
 * Loads hot and normal comment lists from URLs supplied by the caller and hands them to a
 * CommentView. Each request's Call is kept so cancelRequests can abort both. cancelRequests also
 * drops the view, and every callback checks for a null view, so responses that arrive afterwards
 * are ignored.
 */
package comment.presenter;

import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import comment.view.CommentView;
import app.base.presenter.BasePresenter;
import lib.log.Logger2;
import retrofit2.Call;

public class CommentPresenter implements BasePresenter{
    private CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    @Override
    public void detach() {
    }

    public void cancelRequests() {
        if(view!=null) {
            view = null;
        }
        if(hotCommentCall!=null){
        	hotCommentCall.cancel();
        }
        
        if(commentCall!=null){
        	commentCall.cancel();
        }
    }

    public void loadNormalComments(String urlString) {
    	Logger2.debug("AAAAA: ", urlString);
    	
    	commentCall = RequestManager.getInstance().getRequest(urlString, new ResultCallback<String>() {
			
			@Override
			public void onSuccess(String response) {
				if (view != null) {
					NewsComment comment = NewsComment.objectFromData(response);
					// An unparseable response only hides loading; no list and no paging state are
					// sent.
					if (comment == null) {
						view.hideLoading();
						return;
					}
                    view.getNomalCommentsData(comment.getList());

                    // Paging rule: more data exists only when this page has more than 10 entries,
                    // and the last entry's commentID becomes the next cursor. 11 entries ending at
                    // id 5023 give (true, "5023"); 10 or fewer entries, or an empty list, give
                    // (false, "0").
                    if (null!=comment.getList() && comment.getList().size()>0) {
                    	int currentListCount = comment.getList().size();

                    	boolean hasMoreData = (currentListCount > 0);
                    	if(hasMoreData&&currentListCount>10){
                    		int lastID = comment.getList().get(comment.getList().size()-1).getCommentID();
                    		view.setHasMoretData(true, lastID+"");
                    	}else{
                    		view.setHasMoretData(false, "0");
                    	}
                    }else{
                    	view.setHasMoretData(false, "0");
                    }

                    view.hideLoading();
                    
                }
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFailure(String error) {
				if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
			}
		});    	
    }
   
    /**
     * These are kept so cancelRequests can cancel them; each new load overwrites the previous Call
     * of its kind.
     */
    public Call hotCommentCall;
    public Call commentCall;
    
    public void loadHotComments(String urlString){
    	hotCommentCall = RequestManager.getInstance().getRequest(urlString, new ResultCallback<String>() {
			
			@Override
			public void onSuccess(String response) {
				if (view != null) {
					// Exceptions thrown while parsing or delivering the list are swallowed, and a
					// null parse result delivers nothing.
					try {
						NewsComment hotCommments = NewsComment.objectFromData(response);
						if(hotCommments!=null){
							view.getHotCommentsData(hotCommments.getList());
						}
					} catch (Exception e) {
					}
                    
                }
			}
			
			@Override
			public void onStart() {
				if(view!=null){
					view.showLoading();
				}
			}
			
			@Override
			public void onFailure(String error) {
				if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
			}
		});
    	
    }

}
