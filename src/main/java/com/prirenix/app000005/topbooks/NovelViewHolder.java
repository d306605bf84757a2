/*
 * Caches the views of one ranked-book row and fills them from a Novel. The constructor looks each
 * view up once in the inflated row, and bind is then called every time the row is reused for a new
 * position. bind loads the cover with a fallback drawable, sets the three text fields, and
 * switches between a rank image and a rank number.
 */
package com.prirenix.app000005.topbooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.utils.ImageLoader;
import com.prirenix.app000005.essence.model.Novel;

class NovelViewHolder {

    ImageView coverView;
    TextView nameView, tagView, authorView, rankTextView;
    ImageView rankImageView;

    /**
     * The row must come from a layout holding all six ids, because a missing id leaves that field
     * null and bind would then fail.
     */
    NovelViewHolder(View convertView) {
        this.coverView = (ImageView) convertView.findViewById(R.id.novel_cover_image_view);
        this.nameView = (TextView) convertView.findViewById(R.id.novel_name_text_view);
        this.tagView = (TextView) convertView.findViewById(R.id.tag_text_view);
        this.authorView = (TextView) convertView.findViewById(R.id.author_name_text_view);
        this.rankImageView = (ImageView) convertView.findViewById(R.id.rank_image_view);
        this.rankTextView = (TextView) convertView.findViewById(R.id.rank_text_view);
    }

    void bind(Novel novel, int rank) {
        ImageLoader.load(this.coverView, novel.coverUrl, R.drawable.common_image_not_loaded_90_120);
        this.nameView.setText(novel.name);
        this.tagView.setText(novel.tag);
        this.authorView.setText(novel.author);
        // The top three ranks are shown as images, the rest as numbers
        if (rank == 1) {
            rankImageView.setImageResource(R.drawable.rank_1);
            rankImageView.setVisibility(View.VISIBLE);
            // Clearing the number matters because a recycled row may still show the number from
            // its earlier position.
            rankTextView.setText("");
        } else if (rank == 2) {
            rankImageView.setImageResource(R.drawable.rank_2);
            rankImageView.setVisibility(View.VISIBLE);
            rankTextView.setText("");
        } else if (rank == 3) {
            rankImageView.setImageResource(R.drawable.rank_3);
            rankImageView.setVisibility(View.VISIBLE);
            rankTextView.setText("");
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout. For example, rank
            // 4 hides the image and shows the text "4".
            rankImageView.setVisibility(View.INVISIBLE);
            rankTextView.setText(rank + "");
        }
    }
}
