/*
 * A greenDAO entity for one saved search keyword, keyed by a Long the database assigns.
 */
package cn.renvoro.book.third.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史关键字，存于表 MODEL_HISTORY（见 ModelHistoryDao）
 */
@Entity
public class ModelHistory {

    /**
     * null until the row is inserted; the database then assigns it.
     */
    @Id(autoincrement = true)
    private Long id;

    private String word;

    /**
     * Takes an existing key as well as the word, for rows that already have one.
     */
    public ModelHistory(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    /**
     * For a new keyword; id is left null so the insert gets a key from the database.
     */
    public ModelHistory(String word) {
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * May return null; unlike the model classes' getters, no "" is put in its place.
     */
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
