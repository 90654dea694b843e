/*
 * Fills a grid with icon-and-title cells from two parallel arrays. Entry i of textData and entry i
 * of imgData make cell i. The cell count comes from textData, so imgData needs at least as many
 * entries. Cells reuse recycled views through a holder stored as the view's tag.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.R;

//自定义适配器
public class GridHomeAdapter extends BaseAdapter {
    //填充数据的listItem
    String[] textData;
    int[] imgData;
    Context context;
    /**
     * Reassigned on every getView call to the holder of the cell being bound.
     */
    ListViewItem li = null; //自定义一个类，包含所有的空间id

    LayoutInflater listContainer;
    public GridHomeAdapter(Context context, String[] textData, int[] imgData) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);  //创建视图容器并设置上下文
        this.textData = textData;
        this.imgData = imgData;
    }

    //获取控件数
    @Override
    public int getCount() {
        return textData.length;
    }

    @Override
    public Object getItem(int position) {
        return textData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //ListViewItem对象
        li = null;
        // A new cell is inflated and its two views looked up once; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
            li = new ListViewItem();
            //获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.gridhome_item, null);

            //获取控件对象
            li.tx_data = convertView.findViewById(R.id.tb_title);
            li.img_data = convertView.findViewById(R.id.tb_img);
            //设置控件集到convertView
            convertView.setTag(li);
        } else {
            li = (ListViewItem) convertView.getTag();
        }
        //设置文字和图片
        li.tx_data.setText(textData[position]);
        // imgData holds drawable resource ids, not image data.
        li.img_data.setImageResource(imgData[position]);
        return convertView;
    }

    public class ListViewItem {
        public TextView tx_data;
        ImageView img_data;
    }

}
