/*
 * Lists VideoProgram entries in a RecyclerView, each row showing start time, theme and a status
 * label. Colors and status text come from the program's now_play and display flags compared with
 * playingId. A row click is forwarded to the ItemClickListener with the adapter position.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.ItemClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.VideoProgram;

import java.util.List;

public class ProgramListAdapter extends RecyclerView.Adapter {

    public List<VideoProgram> programs;
    /**
     * A playingId of 0 means nothing was picked, so the program with now_play 1 is marked as
     * playing.
     */
    public int playingId;
    public int selectedIndex;
    /**
     * This is read in onCreateViewHolder, so it must be set before rows are created; holders made
     * earlier keep the old value.
     */
    public ItemClickListener listener;

    public ProgramListAdapter(List<VideoProgram> programs,int playingId) {
        this.programs = programs;
        this.playingId = playingId;
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ProgramHolder) holder).getStartView().setText(programs.get(position).getStart());
        ((ProgramHolder) holder).getThemeView().setText(programs.get(position).getTheme());

        // The first matching case wins, and every case sets both colors and status text because
        // holders are recycled. Example: with playingId 7, a program with id 3 and now_play 1
        // shows "直播中". A program with id 7, now_play 1 and display 1 skips the first two cases and
        // shows "正在播放". With display 0 and now_play 0 it gets liuhe2 and no label.
        if(programs.get(position).getNow_play() == 1 && playingId == 0)
        {
            ((ProgramHolder)holder).applyTextColor(R.color.liuhe);
            ((ProgramHolder) holder).getStatusView().setText("正在播放");
        }
        else if(programs.get(position).getNow_play() == 1 && playingId != programs.get(position).getId())
        {
            // In this case start and theme take the main color, and only the status uses liuhe.
            int t = ((ProgramHolder) holder).statusView.getResources().getColor(R.color.theme_main_color);
            int s = ((ProgramHolder) holder).statusView.getResources().getColor(R.color.liuhe);
            ((ProgramHolder) holder).startView.setTextColor(t);
            ((ProgramHolder) holder).themeView.setTextColor(t);
            ((ProgramHolder) holder).statusView.setTextColor(s);
            ((ProgramHolder) holder).getStatusView().setText("直播中");

        }
        else if(programs.get(position).getDisplay() == 1 && playingId == programs.get(position).getId())
        {
            ((ProgramHolder)holder).applyTextColor(R.color.liuhe);
            ((ProgramHolder) holder).getStatusView().setText("正在播放");
        }
        else if(programs.get(position).getDisplay() == 1)
        {
            ((ProgramHolder)holder).applyTextColor(R.color.theme_main_color);
            ((ProgramHolder) holder).getStatusView().setText("");
        }
        else
        {
            ((ProgramHolder)holder).applyTextColor(R.color.liuhe2);
            ((ProgramHolder) holder).getStatusView().setText("");
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view RecyclerView layout
        // params without adding it yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_list, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is forced to wrap content, whatever the layout file sets.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        view.setLayoutParams(layoutParams);
        return new ProgramHolder(view, listener);
    }




    class ProgramHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView startView, themeView, statusView;
        public ItemClickListener listener;


        public ProgramHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            startView = (TextView) itemView.findViewById(R.id.tv_time);
            themeView = (TextView) itemView.findViewById(R.id.tv_theme);
            statusView = (TextView) itemView.findViewById(R.id.status);
            itemView.setOnClickListener(this);

        }

        public TextView getStartView() {
            return startView;
        }

        public TextView getThemeView() {
            return themeView;
        }

        public TextView getStatusView() {
            return statusView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list updates;
                // it is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        /**
         * Applies one resource color to all three text views.
         */
        public void applyTextColor(int color_id) {
            int theme_color = statusView.getResources().getColor(color_id);
            startView.setTextColor(theme_color);
            themeView.setTextColor(theme_color);
            statusView.setTextColor(theme_color);
        }
    }
}
