package app.crop.db

import androidx.room.Dao

@Dao
abstract class BaseDao {
}
