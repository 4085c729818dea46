/*
 * Lets the user pick up to pic_size images from the device's camera and picture folders. initData
 * scans the public DCIM and Pictures directories and their direct subdirectories. It keeps the
 * directories that hold jpg, jpeg or png files directly, listing each with its image count.
 * Tapping a directory loads its paths into pics and swaps the list for the grid, and back swaps
 * them again. Tapping an image toggles its path in selected, which survives directory changes.
 * Done posts a PicSelectEvent carrying picType and a copy of selected, then finishes.
 */
package com.zalmelia.legaltown.widget.selectpic;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseActivity;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：先列出相册目录，点目录显示其中图片，最多选pic_size张，完成后发PicSelectEvent
 */
public class PicDirListActivity extends BaseActivity {

    /**
     * Read from the "PIC_TYPE" extra (default 0) and passed through unchanged in the event.
     */
    private int picType;
    /**
     * Upper limit on selections, from the "pic_size" extra (default 1).
     */
    private int picSize;
    private ListView lvDir;
    private GridView gvPic;
    //有图片的目录，及每个目录下的图片
    private List<File> dirs = new ArrayList<>();
    /**
     * Kept index-aligned with dirs, and with the labels built in initData, because addDir appends
     * to both together. A ListView position therefore indexes all three.
     */
    private List<List<String>> dirPics = new ArrayList<>();
    //当前显示的图片和已选的图片
    private List<String> pics = new ArrayList<>();
    /**
     * Holds absolute paths and is never cleared on directory change, so picks from several
     * directories add up.
     */
    private List<String> selected = new ArrayList<>();
    private PicAdapter picAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pic_dir_list);
        setTitleBar(R.string.select_picture, R.string.done, this);
        StatusBarUtil.setDefault(this);
        lvDir = findViewById(R.id.lv_dir);
        gvPic = findViewById(R.id.gv_pic);
        picAdapter = new PicAdapter();
        gvPic.setAdapter(picAdapter);
        lvDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid list is replaced, not appended, each time a directory is chosen.
                pics.clear();
                pics.addAll(dirPics.get(position));
                picAdapter.notifyDataSetChanged();
                lvDir.setVisibility(View.GONE);
                gvPic.setVisibility(View.VISIBLE);
            }
        });
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pics.get(position);
                // The limit is checked only when adding, so removing always works. Example with
                // picSize 3 and three picked: tapping a fourth shows the toast, and tapping a
                // picked one removes it.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= picSize) {
                    ToastUtils.show(PicDirListActivity.this, "最多选择" + picSize + "张");
                    return;
                } else {
                    selected.add(path);
                }
                picAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    ToastUtils.show(PicDirListActivity.this, "请选择图片");
                    return;
                }
                // A copy is posted so the event's list is independent of selected.
                EventBus.getDefault().post(new PicSelectEvent(picType, new ArrayList<>(selected)));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        picType = getIntent().getIntExtra("PIC_TYPE", 0);
        picSize = getIntent().getIntExtra("pic_size", 1);
        // Only these two public roots plus one level of subdirectories are scanned. A folder such
        // as DCIM/Camera is found, but deeper nested folders are not.
        File[] roots = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)};
        for (File root : roots) {
            addDir(root);
            // listFiles returns null when the directory is missing or unreadable, which is
            // skipped.
            File[] children = root.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        addDir(child);
                    }
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dirs.size(); i++) {
            // Each label is the directory name followed by its image count in full-width
            // parentheses.
            names.add(dirs.get(i).getName() + "（" + dirPics.get(i).size() + "）");
        }
        lvDir.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The adapter is still set, so the list is empty rather than missing.
        if (dirs.isEmpty()) {
            ToastUtils.show(this, "没有找到图片");
        }
    }

    //目录下直接有jpg/jpeg/png图片时才列出
    private void addDir(File dir) {
        // Null when the path is not a readable directory.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            // Lowercasing makes the match case-insensitive, so "IMG.JPG" is accepted. Other
            // formats such as gif are left out.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        // Directories with no image directly inside are never added, which keeps the three lists
        // aligned.
        if (!paths.isEmpty()) {
            dirs.add(dir);
            dirPics.add(paths);
        }
    }

    @Override
    public void onBackPressed() {
        //图片页返回到目录列表
        if (gvPic.getVisibility() == View.VISIBLE) {
            gvPic.setVisibility(View.GONE);
            lvDir.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads pics and selected from the activity directly, so every change to them needs
     * notifyDataSetChanged.
     */
    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled; the check mark is reset on every bind below, so a reused cell
            // does not keep a stale mark.
            if (convertView == null) {
                convertView = LayoutInflater.from(PicDirListActivity.this).inflate(R.layout.item_pic_grid, parent, false);
            }
            String path = pics.get(position);
            ImageLoader.load(PicDirListActivity.this, path, convertView.findViewById(R.id.img_pic), null);
            convertView.findViewById(R.id.tv_check).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
