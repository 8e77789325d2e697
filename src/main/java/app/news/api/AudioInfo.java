package app.news.api;

import java.io.Serializable;

public class AudioInfo implements Serializable {
}
