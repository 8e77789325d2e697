// Stand-in for PictureSelector's image loader hook (com.luck.picture.lib), which no registry serves.
// The stand-in's picker is the system's, which shows its own pictures, so nothing is asked of it.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
