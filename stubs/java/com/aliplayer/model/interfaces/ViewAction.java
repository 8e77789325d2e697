// Stand-in for the Aliyun player view kit's view actions (com.aliplayer.model), which no registry
// serves: why a control bar hides.
package com.aliplayer.model.interfaces;

public interface ViewAction {
    enum HideType { Normal, End }
}
