/*
 * Category bean that implements Parcelable, so it can be passed between Android components. It
 * holds type and category names and ids, counts, an image, a selection flag and a nested list of
 * child ModelCate entries. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, with the child list going through CREATOR
 * recursively.
 */
package cn.renvoro.book.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类实体
 */

public class ModelCate implements Parcelable {
    private boolean isSelect = false;
    private String typeId;
    private String typeName;
    private int count;
    private String img;
    private List<ModelCate> types;
    private int totalCount;
    private String categoryType;


    private String categoryName;
    private int categoryId;

    public ModelCate() {
    }

    /**
     * Reads must mirror writeToParcel exactly: totalCount comes before count in both. A new field
     * must be added at the same position in each, or later values are read from the wrong offsets.
     */
    protected ModelCate(Parcel in) {
        typeId = in.readString();
        typeName = in.readString();
        totalCount = in.readInt();
        count=in.readInt();
        img = in.readString();
        // Any non-zero byte counts as selected, matching the 1 or 0 written by writeToParcel.
        isSelect = in.readByte() != 0;
        // Children are rebuilt through CREATOR, and a null list written by writeTypedList comes
        // back as null.
        types = in.createTypedArrayList(ModelCate.CREATOR);
        categoryName = in.readString();
        categoryId = in.readInt();
        categoryType = in.readString();
    }


    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * A null types list, including one read back from a parcel, yields a fresh empty list that is
     * not stored.
     */
    public List<ModelCate> getTypes() {
        return types == null ? new ArrayList<>() : types;
    }

    public void setTypes(List<ModelCate> types) {
        this.types = types;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCategoryType() {
        return categoryType == null ? "" : categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Returns null when unset, unlike the other text getters here.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public static final Creator<ModelCate> CREATOR = new Creator<ModelCate>() {
        @Override
        public ModelCate createFromParcel(Parcel in) {
            return new ModelCate(in);
        }

        @Override
        public ModelCate[] newArray(int size) {
            return new ModelCate[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeInt(totalCount);
        dest.writeInt(count);
        dest.writeString(img);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeTypedList(types);
        dest.writeString(categoryName);
        dest.writeInt(categoryId);
        dest.writeString(categoryType);
    }
}
