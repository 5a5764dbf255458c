/*
 * Declares the Room DAO for users: single and list inserts, an update, and reads of all users,
 * available users, or one user by ID.
 */
package com.zoho.work.drive.kit.db.interfaces;

import com.zoho.work.drive.kit.db.dto.UserDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface UserDao {
  void insertUser(UserDto userDto);
  void insertUsersList(List<UserDto> users);
  void updateUser(UserDto user);
  List<UserDto> getUsers();
  UserDto getCurrentUser(String zuid);
  UserDto getLoggedInUser(String id);
  List<UserDto> getAllAvailableUser();
}
