// Stand-in for TakePhoto (com.jph.takephoto.model.TResult): the images a pick produced.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {
    private final List<TImage> images;

    private TResult(List<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        List<TImage> list = new ArrayList<>();
        list.add(image);
        return new TResult(list);
    }

    public static TResult of(List<TImage> images) {
        return new TResult(images);
    }

    public List<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
