/*
 * Contract for storing test cases and named packages of them: lookups by id or name, descriptor
 * listings, saves that replace content by name, and deletions singly, by name set or in bulk.
 * Methods taking a profile code return decoded TestCase objects, while the Raw and bundle methods
 * return stored entities.
 */
package pl.dormezo.mpp.mp.service.test;

import java.util.List;
import java.util.Set;

import pl.dormezo.mpp.domain.mp.test.TestCaseBundle;
import pl.dormezo.mpp.domain.mp.test.TestCasePackage;
import pl.dormezo.mpp.mp.api.dto.test.TestCasePackageDescriptor;
import pl.dormezo.mpp.mp.api.dto.test.TestDescriptor;
import pl.dormezo.mpp.mp.test.TestCase;

public interface TestRepository {

  List<TestDescriptor> getAvailableTestCases();

  boolean existsTestCaseWithName(String name);

  TestCase getTestCaseById(Integer id, String currentProfileCode);

  TestCaseBundle getTestCaseBundleById(Integer id);

  List<TestCase> getTestCasesByNameIn(Set<String> names, String profileCode);

  List<TestCaseBundle> getAllTestCasesRaw();

  void saveTestCase(TestCase test);

  void removeTestCase(Integer id);

  void deleteAllTestCases();

  List<TestCasePackageDescriptor> getAvailableTestPackages();

  List<TestCasePackage> getAllTestCasePackagesRaw();

  boolean existsTestPackageWithName(String name);

  /**
   * Returns the decoded test cases of the package, not the package; getTestCasePackageById returns
   * the stored entity.
   */
  List<TestCase> getTestPackageById(Integer id, String profileCode);

  void deleteAllTestPackages();

  void deleteTestCaseBundlesByNameIn(Set<String> names);

  void deleteTestCasePackagesByNameIn(Set<String> names);

  void saveTestPackage(String name, List<TestCase> tests);

  TestCasePackage getTestCasePackageById(Integer id);

  void removeTestPackage(Integer id);
}
