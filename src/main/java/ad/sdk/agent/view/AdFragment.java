package ad.sdk.agent.view;

import androidx.fragment.app.Fragment;

/**
 * The fragment that an ad or news agent (app.news.agent.Agent) shows its content in; the home
 * screen adds it under the column it stands for. The agent fills it.
 */
public class AdFragment extends Fragment {
}
